/*
 * Reads the mac, funcion, nombre and nombre_cliente extras from the launching Intent and passes
 * the same four values to NpkSuelo or NpkSueloAcciones, depending on which button is tapped.
 */
package com.elrovan.appnetconngame002

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity

class NpkSueloOpciones : AppCompatActivity() {

    /**
     * mac and funcion are assigned in onCreate before any click can fire, so the listeners never
     * read them uninitialized; a missing extra becomes an empty string.
     */
    private lateinit var mac: String
    private lateinit var funcion: String
    /**
     * nombre and nombreCliente stay null when the extra is absent and are forwarded as null.
     */
    private var nombre: String? = null
    private var nombreCliente: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.npksueloopciones)

        val buttonAlarmas: Button = findViewById(R.id.buttonAlarmas)
        val buttonAcciones: Button = findViewById(R.id.buttonAcciones)

        // Obtener parámetros del Intent
        mac = intent.getStringExtra("mac") ?: ""
        funcion = intent.getStringExtra("funcion") ?: ""
        nombre = intent.getStringExtra("nombre")
        nombreCliente = intent.getStringExtra("nombre_cliente")

        // Botón Alarmas
        buttonAlarmas.setOnClickListener {
            // This local intent shadows the activity's own intent property inside the listener.
            val intent = Intent(this, NpkSuelo::class.java).apply {
                putExtra("mac", mac)
                putExtra("funcion", funcion)
                putExtra("nombre", nombre)
                putExtra("nombre_cliente", nombreCliente)
            }
            startActivity(intent)
        }

        // Botón Acciones
        buttonAcciones.setOnClickListener {
            val intent = Intent(this, NpkSueloAcciones::class.java).apply {
                putExtra("mac", mac)
                putExtra("funcion", funcion)
                putExtra("nombre", nombre)
                putExtra("nombre_cliente", nombreCliente)
            }
            startActivity(intent)
        }
    }
}
