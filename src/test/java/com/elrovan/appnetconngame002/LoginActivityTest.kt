/*
 * Drives LoginActivity through its email field, password field and login button against a local
 * ServidorDePrueba whose login.php handler accepts exactly one email and password pair. Each test
 * gets a fresh server in iniciar, and the server is closed in cerrar. The activity is built lazily
 * on first use, so it exists only after the handler is registered. Valid credentials must open
 * MainActivityPrincipal, store user_id and email in user_prefs and finish the login screen. Empty
 * fields must set field errors and send no request, and rejected credentials must show the
 * login_failed toast and start nothing.
 */
package com.elrovan.appnetconngame002

import android.content.Context
import android.widget.Button
import android.widget.EditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private lateinit var servidor: ServidorDePrueba
    /**
     * setup() creates, starts and resumes the activity before any field is filled. JUnit makes a
     * new test object per test, so each test also gets its own lazy instance.
     */
    private val actividad by lazy { Robolectric.buildActivity(LoginActivity::class.java).setup().get() }

    @Before
    fun iniciar() {
        servidor = ServidorDePrueba()
        // Any other pair gets success false, including the right email with a wrong password,
        // which loginRechazadoMuestraElError relies on.
        servidor.responder("login.php") { p ->
            if (p.form["email"] == "ana@mail.example" && p.form["password"] == "secreta")
                """{"success":true,"user_id":"7","email":"ana@mail.example"}"""
            else """{"success":false,"message":"Credenciales incorrectas"}"""
        }
    }

    @After
    fun cerrar() = servidor.close()

    /**
     * Fills both fields and clicks on the calling thread; any request finishes asynchronously, so
     * callers that expect a response poll with esperarHasta.
     */
    private fun entrar(email: String, password: String) {
        actividad.findViewById<EditText>(R.id.emailField).setText(email)
        actividad.findViewById<EditText>(R.id.passwordField).setText(password)
        actividad.findViewById<Button>(R.id.loginButton).performClick()
    }

    @Test
    fun credencialesBuenasGuardanElUsuarioYAbrenLaLista() {
        entrar("ana@mail.example", "secreta")
        esperarHasta { shadowOf(actividad).peekNextStartedActivity() != null }

        assertEquals(MainActivityPrincipal::class.java.name, shadowOf(actividad).nextStartedActivity.component?.className)
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("user_prefs", Context.MODE_PRIVATE)
        assertEquals("7", prefs.getString("user_id", null))
        assertEquals("ana@mail.example", prefs.getString("email", null))
        assertTrue(actividad.isFinishing)
    }

    @Test
    fun campoVacioAvisaYNoEnviaNada() {
        entrar("", "secreta")
        assertEquals(actividad.getString(R.string.invalid_username), actividad.findViewById<EditText>(R.id.emailField).error)
        entrar("ana@mail.example", "")
        assertEquals(actividad.getString(R.string.invalid_password), actividad.findViewById<EditText>(R.id.passwordField).error)

        // Both invalid attempts are made first, and this pause gives any stray background request
        // time to reach the server before checking that it recorded none.
        Thread.sleep(300)
        assertTrue(servidor.peticiones.isEmpty())
    }

    @Test
    fun loginRechazadoMuestraElError() {
        entrar("ana@mail.example", "otra")
        esperarHasta { ShadowToast.getTextOfLatestToast() != null }

        assertEquals(actividad.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(actividad).nextStartedActivity)
    }
}
