/*
 * Passes a device's four identifying extras on to one of two follow-up screens, chosen by the
 * button tapped. onCreate reads the extras once into fields. Each click listener then copies those
 * fields into a new Intent, so both targets receive identical values.
 */
package com.elrovan.appnetconngame002

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity

class LiquidoFlujoOpciones : AppCompatActivity() {

    private lateinit var mac: String
    private lateinit var funcion: String
    private var nombre: String? = null
    private var nombreCliente: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.liquidoflujoopciones)

        val buttonAlarmas = findViewById<Button>(R.id.buttonAlarmas)
        val buttonAcciones = findViewById<Button>(R.id.buttonAcciones)

        // Obtener parámetros del Intent
        mac = intent.getStringExtra("mac") ?: ""
        // A missing mac or funcion becomes an empty string, so both lateinit fields are set before
        // any click can happen. The two names stay nullable and are forwarded as null when absent.
        funcion = intent.getStringExtra("funcion") ?: ""
        nombre = intent.getStringExtra("nombre")
        nombreCliente = intent.getStringExtra("nombre_cliente")

        buttonAlarmas.setOnClickListener {
            // Inside this lambda the local intent shadows the activity's own intent.
            val intent = Intent(this, LiquidoFlujo::class.java)
            intent.putExtra("mac", mac)
            intent.putExtra("funcion", funcion)
            intent.putExtra("nombre", nombre)
            intent.putExtra("nombre_cliente", nombreCliente)
            startActivity(intent)
        }

        buttonAcciones.setOnClickListener {
            val intent = Intent(this, LiquidoFlujoAcciones::class.java)
            intent.putExtra("mac", mac)
            intent.putExtra("funcion", funcion)
            intent.putExtra("nombre", nombre)
            intent.putExtra("nombre_cliente", nombreCliente)
            startActivity(intent)
        }
    }
}
