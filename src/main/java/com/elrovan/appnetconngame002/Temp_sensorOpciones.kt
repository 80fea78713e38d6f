/*
 * Shows a two-button screen that sends the caller on to either Temp_sensor or Temp_sensorAcciones.
 * It reads four intent extras once in onCreate and keeps them in fields. Each button click then
 * copies the same four extras unchanged into a new intent for its target activity.
 */
package com.elrovan.appnetconngame002

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity

    class Temp_sensorOpciones : AppCompatActivity() {

        private var nombre: String? = null
        private var nombreCliente: String? = null
        private lateinit var mac: String
        private lateinit var funcion: String

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.temp_sensoropciones)

            val buttonAlarmas: Button = findViewById(R.id.buttonAlarmas)
            val buttonAcciones: Button = findViewById(R.id.buttonAcciones)

            // mac and funcion fall back to an empty string, so these lateinit fields are always
            // set before any click handler reads them. The two names stay nullable and are
            // forwarded even when absent.
            mac = intent.getStringExtra("mac") ?: ""
            funcion = intent.getStringExtra("funcion") ?: ""
            nombre = intent.getStringExtra("nombre")
            nombreCliente = intent.getStringExtra("nombre_cliente")

            buttonAlarmas.setOnClickListener {
                // The local intent hides the activity's own intent property inside this lambda.
                // That is why the extras are read into fields above beforehand.
                val intent = Intent(this, Temp_sensor::class.java)
                intent.putExtra("mac", mac)
                intent.putExtra("funcion", funcion)
                intent.putExtra("nombre", nombre)
                intent.putExtra("nombre_cliente", nombreCliente)
                startActivity(intent)
            }

            buttonAcciones.setOnClickListener {
                val intent = Intent(this, Temp_sensorAcciones::class.java)
                intent.putExtra("mac", mac)
                intent.putExtra("funcion", funcion)
                intent.putExtra("nombre", nombre)
                intent.putExtra("nombre_cliente", nombreCliente)
                startActivity(intent)
            }
        }
    }
