/*
 * Shows a two-button menu that forwards the launching intent's device extras to either Relex4 or
 * Relex4Acciones. onCreate reads mac, funcion, nombre and nombre_cliente into fields. Each
 * button's listener then copies those same four values into a new intent for its target screen, so
 * both screens get identical context.
 */
package com.elrovan.appnetconngame002

import android.content.Intent
import android.os.Bundle
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity

class Relex4Opciones : AppCompatActivity() {

    private lateinit var mac: String
    private lateinit var funcion: String
    private var nombre: String? = null
    private var nombreCliente: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.relex4opciones)

        val buttonAlarmas = findViewById<Button>(R.id.buttonAlarmas)
        val buttonAcciones = findViewById<Button>(R.id.buttonAcciones)

        // A missing mac or funcion becomes an empty string, so these lateinit fields are set
        // before any click can read them; the nombre values stay nullable and are passed on as
        // null.
        mac = intent.getStringExtra("mac") ?: ""
        funcion = intent.getStringExtra("funcion") ?: ""
        nombre = intent.getStringExtra("nombre")
        nombreCliente = intent.getStringExtra("nombre_cliente")

        buttonAlarmas.setOnClickListener {
            val intent = Intent(this, Relex4::class.java).apply {
                putExtra("mac", mac)
                putExtra("funcion", funcion)
                putExtra("nombre", nombre)
                putExtra("nombre_cliente", nombreCliente)
            }
            startActivity(intent)
        }

        buttonAcciones.setOnClickListener {
            val intent = Intent(this, Relex4Acciones::class.java).apply {
                putExtra("mac", mac)
                putExtra("funcion", funcion)
                putExtra("nombre", nombre)
                putExtra("nombre_cliente", nombreCliente)
            }
            startActivity(intent)
        }
    }
}
