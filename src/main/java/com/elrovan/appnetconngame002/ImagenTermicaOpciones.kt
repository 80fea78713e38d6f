/*
 * Shows two buttons that open either ImagenTermica or ImagenTermicaAcciones. Each one forwards the
 * four extras this activity received, under the same keys, so the next screen sees the same device
 * and client data.
 */
package com.elrovan.appnetconngame002

import android.content.Intent
import android.os.Bundle
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity

class ImagenTermicaOpciones : AppCompatActivity() {

    private lateinit var mac: String
    private lateinit var funcion: String
    private var nombre: String? = null
    private var nombreCliente: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.imagentermicaopciones)

        val buttonAlarmas = findViewById<Button>(R.id.buttonAlarmas)
        val buttonAcciones = findViewById<Button>(R.id.buttonAcciones)

        // Recibir datos de la activity anterior
        mac = intent.getStringExtra("mac") ?: ""
        funcion = intent.getStringExtra("funcion") ?: ""
        // Unlike mac and funcion, these stay null when absent, and a null is forwarded as a null
        // extra.
        nombre = intent.getStringExtra("nombre")
        nombreCliente = intent.getStringExtra("nombre_cliente")

        // Navegar a Alarmas
        buttonAlarmas.setOnClickListener {
            // The extras are read once in onCreate, so every click forwards the values from
            // launch.
            val intent = Intent(this, ImagenTermica::class.java)
            intent.putExtra("mac", mac)
            intent.putExtra("funcion", funcion)
            intent.putExtra("nombre", nombre)
            intent.putExtra("nombre_cliente", nombreCliente)
            startActivity(intent)
        }

        // Navegar a Acciones
        buttonAcciones.setOnClickListener {
            // Forwards the same four keys as the alarm button.
            val intent = Intent(this, ImagenTermicaAcciones::class.java)
            intent.putExtra("mac", mac)
            intent.putExtra("funcion", funcion)
            intent.putExtra("nombre", nombre)
            intent.putExtra("nombre_cliente", nombreCliente)
            startActivity(intent)
        }
    }
}
