/*
 * Shows a two-button menu that passes on the device data it was opened with to one of two screens.
 * onCreate reads the mac, funcion, nombre and nombre_cliente extras once into fields. Each button
 * then builds a new Intent that carries those same four values under the same keys, so the next
 * screen reads them exactly as this one did.
 */
package com.elrovan.appnetconngame002

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity

class TempHumOpciones : AppCompatActivity() {

    // Variables para almacenar los datos
    private lateinit var mac: String
    private lateinit var funcion: String
    private var nombre: String? = null
    private var nombreCliente: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.temphumopciones)

        // Inicializar botones
        val buttonAlarmas: Button = findViewById(R.id.buttonAlarmas)
        val buttonAcciones: Button = findViewById(R.id.buttonAcciones)

        // Obtener datos del Intent
        mac = intent.getStringExtra("mac") ?: ""
        funcion = intent.getStringExtra("funcion") ?: ""
        nombre = intent.getStringExtra("nombre")
        nombreCliente = intent.getStringExtra("nombre_cliente")

        // Configurar el botón "Alarmas" para ir a la pantalla TempHum
        buttonAlarmas.setOnClickListener {
            val intent = Intent(this, TempHum::class.java).apply {
                putExtra("mac", mac)
                putExtra("funcion", funcion)
                putExtra("nombre", nombre)
                putExtra("nombre_cliente", nombreCliente)
            }
            startActivity(intent)
        }

        // Configurar el botón "Acciones" para ir a la pantalla TempHumAcciones
        buttonAcciones.setOnClickListener {
            val intent = Intent(this, TempHumAcciones::class.java).apply {
                putExtra("mac", mac)
                putExtra("funcion", funcion)
                putExtra("nombre", nombre)
                putExtra("nombre_cliente", nombreCliente)
            }
            startActivity(intent)
        }
    }
}
