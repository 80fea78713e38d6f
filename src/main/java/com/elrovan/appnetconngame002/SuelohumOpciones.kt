/*
 * A menu activity that receives a device's mac, funcion, nombre and nombre_cliente extras and
 * forwards those four values to the screen the user picks: Suelohum from the alarms button or
 * Relex4Acciones from the actions button.
 */
package com.elrovan.appnetconngame002

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity

class SuelohumOpciones : AppCompatActivity() {

    private var nombre: String? = null
    private var nombreCliente: String? = null
    private lateinit var mac: String
    private lateinit var funcion: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.suelohumopciones)

        val buttonAlarmas = findViewById<Button>(R.id.buttonAlarmas)
        val buttonAcciones = findViewById<Button>(R.id.buttonAcciones)

        // Obtener datos del intent
        mac = intent.getStringExtra("mac") ?: ""
        funcion = intent.getStringExtra("funcion") ?: ""
        nombre = intent.getStringExtra("nombre")
        nombreCliente = intent.getStringExtra("nombre_cliente")

        buttonAlarmas.setOnClickListener {
            // This local intent shadows the activity's own intent, so the extras are written to
            // the new one.
            val intent = Intent(this, Suelohum::class.java)
            intent.putExtra("mac", mac)
            intent.putExtra("funcion", funcion)
            intent.putExtra("nombre", nombre)
            intent.putExtra("nombre_cliente", nombreCliente)
            startActivity(intent)
        }

        buttonAcciones.setOnClickListener {
            val intent = Intent(this, Relex4Acciones::class.java)
            intent.putExtra("mac", mac)
            intent.putExtra("funcion", funcion)
            intent.putExtra("nombre", nombre)
            intent.putExtra("nombre_cliente", nombreCliente)
            startActivity(intent)
        }
    }
}
