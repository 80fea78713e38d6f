/*
 * Opens the PotenciaCA alarm screen for the same device when the Alarms button is tapped. The four
 * extras are read once in onCreate and forwarded under the same keys, so both screens must use
 * matching key names.
 */
package com.elrovan.appnetconngame002

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity

class PotenciaCAOpciones : AppCompatActivity() {

    private var mac: String = ""
    private var nombre: String? = null
    private var nombreCliente: String? = null
    private var funcion: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.potenciacaopciones)

        // Obtener referencia al botón
        val btnAlarmas = findViewById<Button>(R.id.buttonAlarmas)

        // Recibir datos del Intent
        mac = intent.getStringExtra("mac") ?: ""
        // A missing mac or funcion becomes an empty string, while a missing nombre or
        // nombre_cliente stays null and is forwarded as null.
        funcion = intent.getStringExtra("funcion") ?: ""
        nombre = intent.getStringExtra("nombre")
        nombreCliente = intent.getStringExtra("nombre_cliente")

        // Configurar el listener del botón "Alarmas"
        btnAlarmas.setOnClickListener {
            val intent = Intent(this, PotenciaCA::class.java)
            intent.putExtra("mac", mac)
            intent.putExtra("funcion", funcion)
            intent.putExtra("nombre", nombre)
            intent.putExtra("nombre_cliente", nombreCliente)
            startActivity(intent)
        }
    }
}
