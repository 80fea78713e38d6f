package com.elrovan.appnetconngame002

import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * La parte del anfitrión para arrancar la app (no es una prueba; queda fuera de `mvn test`):
 * abre la pantalla de inicio, inicia sesión con -Demail / -Dpassword (por defecto el primer
 * usuario de stubs/datos.json) contra el backend que esté en marcha, e imprime lo que muestra la
 * lista de dispositivos, una línea por tarjeta. Lo usa tools/arrancar.sh.
 */
@RunWith(RobolectricTestRunner::class)
class ArranqueApp {

    @Test
    fun arrancar() {
        val primero = JSONObject(File("stubs/datos.json").readText()).getJSONArray("users").getJSONObject(0)
        val email = System.getProperty("email").orEmpty().ifEmpty { primero.getString("email") }
        val password = System.getProperty("password").orEmpty().ifEmpty { primero.getString("password") }

        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.emailField).setText(email)
        login.findViewById<EditText>(R.id.passwordField).setText(password)
        login.findViewById<Button>(R.id.loginButton).performClick()
        esperarHasta { shadowOf(login).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null }
        val siguiente = shadowOf(login).nextStartedActivity
        if (siguiente == null) {
            println(ShadowToast.getTextOfLatestToast())
            return
        }

        val principal = Robolectric.buildActivity(MainActivityPrincipal::class.java, siguiente).setup().get()
        val lista = principal.findViewById<RecyclerView>(R.id.recycler_view_macs)
        esperarHasta { distribuir(lista).isNotEmpty() }
        // Deja llegar el estado de alarma y de acciones de cada tarjeta
        val limite = System.currentTimeMillis() + 1_500
        while (System.currentTimeMillis() < limite) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(50) }
        val tarjetas = distribuir(lista)

        println("Sesión: $email — ${tarjetas.size} dispositivos")
        for (tarjeta in tarjetas) {
            fun texto(id: Int) = tarjeta.texto(id).replace("\n", " | ")
            fun visible(id: Int, marca: String) = if (tarjeta.findViewById<View>(id).visibility == View.VISIBLE) " [$marca]" else ""
            println("${texto(R.id.text_mac)} · ${texto(R.id.text_funcion)} · ${texto(R.id.text_nombre)} · " +
                "${texto(R.id.text_nombre_cliente)} · ${texto(R.id.text_additional_info)} · ${texto(R.id.text_pilavolt)}" +
                visible(R.id.bell, "alarma") + visible(R.id.net_icon, "acciones") +
                visible(R.id.battery_icon, "batería baja") + visible(R.id.image_thermal, "imagen térmica"))
        }
    }
}
