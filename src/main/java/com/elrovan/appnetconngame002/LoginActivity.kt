/*
 * Sends the typed credentials as a form POST through OkHttp and acts on the JSON reply.
 * iniciarSesion checks the fields, shows the loading view and enqueues the call. The callback runs
 * off the main thread, parses the body and returns to the UI thread. There, a true success flag
 * stores the session and opens the main screen, and every other outcome goes through mostrarError.
 */
package com.elrovan.appnetconngame002

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.elrovan.appnetconngame002.databinding.ActivityLoginBinding
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

/**
 * Pantalla de inicio: valida el correo y la contraseña con el servidor, guarda user_id y email en
 * "user_prefs" (lo que leen todas las demás pantallas) y abre la lista de dispositivos.
 */
class LoginActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLoginBinding
    /**
     * One client per activity instance, reused for every attempt made from this screen.
     */
    private val client = OkHttpClient()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The binding's views are reached with ?., so a layout without the button simply leaves no
        // listener.
        binding.loginButton?.setOnClickListener { iniciarSesion() }
    }

    private fun iniciarSesion() {
        val email = binding.emailField?.text?.toString()?.trim().orEmpty()
        val password = binding.passwordField?.text?.toString().orEmpty()

        // Campos vacíos: se avisa en el campo y no se envía nada
        if (email.isEmpty()) {
            // The email is checked first, so with both fields empty only the email field shows an
            // error. Returning here sends no request and leaves the loading view hidden.
            binding.emailField?.error = getString(R.string.invalid_username)
            return
        }
        if (password.isEmpty()) {
            binding.passwordField?.error = getString(R.string.invalid_password)
            return
        }

        val formBody = FormBody.Builder()
            .add("email", email)
            .add("password", password)
            .build()
        val request = Request.Builder()
            .url("https://server.example/android_mysql/login.php")
            .post(formBody)
            .build()

        // The loading view is hidden again only by mostrarError. On success the activity finishes
        // instead.
        binding.loading?.visibility = View.VISIBLE
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("LoginActivity", "Error en el inicio de sesión: ${e.message}")
                runOnUiThread { mostrarError() }
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response after reading. A missing body yields null, and
                // JSONObject("") then throws, which the catch below turns into null.
                val responseData = response.use { it.body?.string() }
                val json = try {
                    JSONObject(responseData ?: "")
                } catch (e: Exception) {
                    Log.e("LoginActivity", "Respuesta no válida: $responseData")
                    null
                }
                runOnUiThread {
                    // Anything other than a parsed object with success true shows the error,
                    // including an unparsable body or success false.
                    if (json != null && json.optBoolean("success", false)) {
                        // user_id falls back to "" when absent, and email falls back to the
                        // address that was typed. apply updates the in-memory preferences at once,
                        // so the next screen can read them as soon as it starts.
                        getSharedPreferences("user_prefs", MODE_PRIVATE).edit()
                            .putString("user_id", json.optString("user_id"))
                            .putString("email", json.optString("email", email))
                            .apply()
                        startActivity(Intent(this@LoginActivity, MainActivityPrincipal::class.java))
                        // Finishing removes the login screen from the back stack.
                        finish()
                    } else {
                        mostrarError()
                    }
                }
            }
        })
    }

    /**
     * Runs on the UI thread in both failure paths. It hides the loading view so the user can try
     * again.
     */
    private fun mostrarError() {
        binding.loading?.visibility = View.GONE
        Toast.makeText(this, R.string.login_failed, Toast.LENGTH_SHORT).show()
    }
}
