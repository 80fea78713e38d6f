/*
 * Lets the user list, create, edit and delete the relay actions tied to one controller, identified
 * by a MAC passed in the Intent. All of these are stored on a remote server and reached through
 * OkHttp form POSTs. onCreate reads the controller MAC and the saved user id, wires a RecyclerView
 * to the listaAcciones list and loads that list through obtenerAcciones. The add button and the
 * edit reference handed to the adapter both open one dialog with four threshold groups: volume
 * above, volume below, total above and total below. Each group has a value, an ON/OFF action, a
 * relay-board MAC and a relay number, and the board list and relay names are fetched
 * asynchronously while the dialog is already on screen. Saving or deleting posts to the server
 * and, on success, reloads the whole list, with every UI change posted back through runOnUiThread.
 */
package com.elrovan.appnetconngame002

import android.app.AlertDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject
import java.io.IOException

class LiquidoFlujoAcciones : AppCompatActivity() {

    /**
     * Controller MAC from the "mac" Intent extra, set to an empty string when the extra is
     * missing; it is sent unchanged in the list request and in every saved action.
     */
    private lateinit var macLiquidoFlujo: String
    /**
     * User id from the "user_prefs" preferences, empty when none was stored; requests are still
     * sent in that case, just with an empty user_id.
     */
    private lateinit var userId: String
    /**
     * Backing list handed to the adapter at construction; it is never reassigned, only cleared and
     * refilled on the main thread inside obtenerAcciones and then followed by
     * notifyDataSetChanged.
     */
    private val listaAcciones = mutableListOf<LiquidoFlujoAccion>()
    private lateinit var accionAdapter: LiquidoFlujoAccionAdapter
    private lateinit var recyclerViewAcciones: RecyclerView
    private lateinit var fabAddAction: FloatingActionButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.liquidoflujoacciones)

        // Obtener el MAC del controlador seleccionado desde el Intent
        macLiquidoFlujo = intent.getStringExtra("mac") ?: ""

        // Obtener datos del SharedPreferences
        val sharedPreferences = getSharedPreferences("user_prefs", MODE_PRIVATE)
        // getString is declared nullable, hence the second elvis, so userId ends up non-null
        // either way.
        userId = sharedPreferences.getString("user_id", "") ?: ""

        // Inicializar Vistas
        recyclerViewAcciones = findViewById(R.id.recyclerViewAcciones)
        fabAddAction = findViewById(R.id.fabAddAction)

        // Configurar RecyclerView
        accionAdapter = LiquidoFlujoAccionAdapter(listaAcciones, userId, this::onAccionEdit, this::onAccionDelete)
        recyclerViewAcciones.layoutManager = LinearLayoutManager(this)
        // The adapter receives onAccionEdit and onAccionDelete as function references; these are
        // how a row reaches the edit dialog or the delete request in this class.
        recyclerViewAcciones.adapter = accionAdapter

        // Obtener acciones desde el servidor
        obtenerAcciones()

        // Configurar el botón flotante para añadir una nueva acción
        fabAddAction.setOnClickListener {
            // Passing null opens the dialog in create mode: the title is "Agregar Acción", the
            // fields start empty and the saved action gets id 0.
            mostrarDialogoAccion(null)
        }

    }

    /**
     * Fetches every action for this user and controller and replaces the displayed list. It runs
     * at start and again after each successful save or delete, so the screen shows the server's
     * copy rather than a locally patched one.
     */
    private fun obtenerAcciones() {
        val url = "https://servidor.example/android_mysql/relex4_obtener_acciones.php"

        // Crear la solicitud con el user_id y el mac_liquidoflujo
        val requestBody = FormBody.Builder()
            .add("user_id", userId)
            .add("mac_liquidoflujo", macLiquidoFlujo)
            .build()

        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .build()

        val client = OkHttpClient()
        // enqueue runs the request off the main thread, and OkHttp delivers both callbacks on a
        // worker thread, which is why every Toast and list change below goes through
        // runOnUiThread.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // Manejo de error: muestra un mensaje
                e.printStackTrace()
                Log.e("volliquidoflujoacciones", "Error en la solicitud: ${e.message}")
                runOnUiThread {
                    Toast.makeText(this@LiquidoFlujoAcciones, "Error al obtener las acciones", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // string() reads the whole body and closes it; a null body takes the "No se
                // recibieron datos del servidor" branch instead.
                val responseData = response.body?.string()
                Log.d("VolLiquidoFlujoAcciones", "Response data: $responseData")
                if (responseData != null) {
                    try {
                        // The reply must be a JSON array; a JSON object or malformed text throws,
                        // lands in the catch and leaves the current list untouched.
                        val jsonArray = JSONArray(responseData)
                        // Parsing fills a local list first, so a failure partway through, for
                        // example at element 3 of 5, never leaves listaAcciones half-updated.
                        val acciones = mutableListOf<LiquidoFlujoAccion>()
                        for (i in 0 until jsonArray.length()) {
                            val jsonAccion = jsonArray.getJSONObject(i)
                            val accion = LiquidoFlujoAccion.fromJson(jsonAccion)
                            acciones.add(accion)
                        }
                        // The swap happens on the main thread because the RecyclerView reads
                        // listaAcciones while it draws; an empty array clears the list.
                        runOnUiThread {
                            listaAcciones.clear()
                            listaAcciones.addAll(acciones)
                            accionAdapter.notifyDataSetChanged()
                            Log.d("VolLiquidoFlujoAcciones", "Acciones cargadas: ${listaAcciones.size}")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.e("VolLiquidoFlujoAcciones", "Error al analizar las acciones: ${e.message}")
                        runOnUiThread {
                            Toast.makeText(this@LiquidoFlujoAcciones, "Error al analizar las acciones", Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    Log.e("volliquidoflujoacciones", "Response data es nulo")
                    runOnUiThread {
                        Toast.makeText(this@LiquidoFlujoAcciones, "No se recibieron datos del servidor", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    /**
     * Shows the create or edit dialog, where null means a new action and a non-null action
     * pre-fills every field. The dialog is shown first and filled in later, because the MAC
     * spinners only get data when cargarMacRele answers.
     */
    private fun mostrarDialogoAccion(accion: LiquidoFlujoAccion?) {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.liquidoflujo_dialogo_accion, null)
        val builder = AlertDialog.Builder(this)
            .setView(dialogView)
            .setTitle(if (accion == null) "Agregar Acción" else "Editar Acción")
            .setNegativeButton("Cancelar", null)
            .setPositiveButton("Guardar", null) // Evitamos cerrar automáticamente

        // The null positive listener still adds the "Guardar" button, but the real listener is
        // attached after show(), so a click does not dismiss the dialog automatically; the dialog
        // closes only after a successful save.
        val alertDialog = builder.create()
        // show() must come before getButton below, because the dialog's buttons only exist once it
        // has been shown.
        alertDialog.show()

        // Inicializar elementos de vista
        val editTextVolLiquidoFlujoPorEncima = dialogView.findViewById<EditText>(R.id.editTextVolLiquidoFlujoPorEncima)
        val spinnerAccionVolLiquidoFlujoPorEncima = dialogView.findViewById<Spinner>(R.id.spinnerAccionVolLiquidoFlujoPorEncima)
        val spinnerMacReleVolLiquidoFlujoPorEncima = dialogView.findViewById<Spinner>(R.id.spinnerMacReleVolLiquidoFlujoPorEncima)
        val spinnerReleVolLiquidoFlujoPorEncima = dialogView.findViewById<Spinner>(R.id.spinnerReleVolLiquidoFlujoPorEncima)

        val editTextVolLiquidoFlujoPorDebajo = dialogView.findViewById<EditText>(R.id.editTextVolLiquidoFlujoPorDebajo)
        val spinnerAccionVolLiquidoFlujoPorDebajo = dialogView.findViewById<Spinner>(R.id.spinnerAccionVolLiquidoFlujoPorDebajo)
        val spinnerMacReleVolLiquidoFlujoPorDebajo = dialogView.findViewById<Spinner>(R.id.spinnerMacReleVolLiquidoFlujoPorDebajo)
        val spinnerReleVolLiquidoFlujoPorDebajo = dialogView.findViewById<Spinner>(R.id.spinnerReleVolLiquidoFlujoPorDebajo)

        val editTextTotLiquidoFlujoPorEncima = dialogView.findViewById<EditText>(R.id.editTextTotLiquidoFlujoPorEncima)
        val spinnerAccionTotLiquidoFlujoPorEncima = dialogView.findViewById<Spinner>(R.id.spinnerAccionTotLiquidoFlujoPorEncima)
        val spinnerMacReleTotLiquidoFlujoPorEncima = dialogView.findViewById<Spinner>(R.id.spinnerMacReleTotLiquidoFlujoPorEncima)
        val spinnerReleTotLiquidoFlujoPorEncima = dialogView.findViewById<Spinner>(R.id.spinnerReleTotLiquidoFlujoPorEncima)

        val editTextTotLiquidoFlujoPorDebajo = dialogView.findViewById<EditText>(R.id.editTextTotLiquidoFlujoPorDebajo)
        val spinnerAccionTotLiquidoFlujoPorDebajo = dialogView.findViewById<Spinner>(R.id.spinnerAccionTotLiquidoFlujoPorDebajo)
        val spinnerMacReleTotLiquidoFlujoPorDebajo = dialogView.findViewById<Spinner>(R.id.spinnerMacReleTotLiquidoFlujoPorDebajo)
        val spinnerReleTotLiquidoFlujoPorDebajo = dialogView.findViewById<Spinner>(R.id.spinnerReleTotLiquidoFlujoPorDebajo)

        // Configurar spinners de acción con las opciones "Encender Relé" y "Apagar Relé"
        val acciones = arrayOf("Encender Relé", "Apagar Relé")
        // One adapter is shared by all four action spinners. Position 0 is "Encender Relé", saved
        // as "ON", and position 1 is "Apagar Relé", saved as "OFF"; both the pre-fill and the save
        // code depend on these exact labels.
        val accionesAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, acciones)
        accionesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerAccionVolLiquidoFlujoPorEncima.adapter = accionesAdapter
        spinnerAccionVolLiquidoFlujoPorDebajo.adapter = accionesAdapter
        spinnerAccionTotLiquidoFlujoPorEncima.adapter = accionesAdapter
        spinnerAccionTotLiquidoFlujoPorDebajo.adapter = accionesAdapter

        // Cargar las MAC de los relé y configurar los spinners
        cargarMacRele { listaMacRele ->
            val adapterMacRele = ArrayAdapter(this, android.R.layout.simple_spinner_item, listaMacRele)
            // This runs on the main thread once the board list arrives. If that request fails,
            // cannot be parsed or returns a null body, the block never runs and the MAC and relay
            // spinners stay empty.
            adapterMacRele.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            // All four MAC spinners share one adapter over the same list, so position i means the
            // same board in each of them.
            spinnerMacReleVolLiquidoFlujoPorEncima.adapter = adapterMacRele
            spinnerMacReleVolLiquidoFlujoPorDebajo.adapter = adapterMacRele
            spinnerMacReleTotLiquidoFlujoPorEncima.adapter = adapterMacRele
            spinnerMacReleTotLiquidoFlujoPorDebajo.adapter = adapterMacRele

            // Configurar los listeners y preseleccionar si accion no es nulo
            configurarSpinnerReles(spinnerMacReleVolLiquidoFlujoPorEncima, spinnerReleVolLiquidoFlujoPorEncima, listaMacRele, accion?.macReleVolLiquidoFlujoPorEncima, accion?.releNumeroVolLiquidoFlujoPorEncima)
            // Each configurarSpinnerReles call ties one group's MAC spinner to its relay spinner
            // and passes that group's stored MAC and relay number. In create mode both are null,
            // so only the listener is installed.
            configurarSpinnerReles(spinnerMacReleVolLiquidoFlujoPorDebajo, spinnerReleVolLiquidoFlujoPorDebajo, listaMacRele, accion?.macReleVolLiquidoFlujoPorDebajo, accion?.releNumeroVolLiquidoFlujoPorDebajo)
            configurarSpinnerReles(spinnerMacReleTotLiquidoFlujoPorEncima, spinnerReleTotLiquidoFlujoPorEncima, listaMacRele, accion?.macReleTotLiquidoFlujoPorEncima, accion?.releNumeroTotLiquidoFlujoPorEncima)
            configurarSpinnerReles(spinnerMacReleTotLiquidoFlujoPorDebajo, spinnerReleTotLiquidoFlujoPorDebajo, listaMacRele, accion?.macReleTotLiquidoFlujoPorDebajo, accion?.releNumeroTotLiquidoFlujoPorDebajo)

            // Edit mode only: values are copied into the views after the MAC spinners have
            // adapters, since setSelection needs items to select.
            if (accion != null) {
                // Al editar una acción, cargar sus valores en los campos del diálogo
                editTextVolLiquidoFlujoPorEncima.setText(accion.volLiquidoFlujoPorEncima?.toString() ?: "")
                // Only the exact string "ON" maps to index 0 ("Encender Relé"); anything else,
                // including null or "on", maps to index 1 ("Apagar Relé").
                val accionVolLiquidoFlujoPorEncimaIndex = acciones.indexOf(if (accion.accionVolLiquidoFlujoPorEncima == "ON") "Encender Relé" else "Apagar Relé")
                spinnerAccionVolLiquidoFlujoPorEncima.setSelection(accionVolLiquidoFlujoPorEncimaIndex)
                // indexOfFirst returns -1 when the stored MAC is not in this user's board list,
                // and in that case the spinner keeps its first entry.
                val macReleIndex1 = listaMacRele.indexOfFirst { it.mac == accion.macReleVolLiquidoFlujoPorEncima }
                if (macReleIndex1 >= 0) {
                    spinnerMacReleVolLiquidoFlujoPorEncima.setSelection(macReleIndex1)
                }
                // Asegurarse de que el releNumeroVolLiquidoFlujoPorEncima no sea nulo
                val releNumeroIndex1 = ((accion.releNumeroVolLiquidoFlujoPorEncima ?: 1) - 1)
                // Relay numbers are 1-based while spinner positions are 0-based, so relay 3 gives
                // index 2 and a null relay falls back to 1, which is index 0. The relay spinner is
                // filled asynchronously by configurarSpinnerReles, which also reselects the stored
                // relay by number once its names arrive.
                spinnerReleVolLiquidoFlujoPorEncima.setSelection(releNumeroIndex1)

                editTextVolLiquidoFlujoPorDebajo.setText(accion.volLiquidoFlujoPorDebajo?.toString() ?: "")
                val accionVolLiquidoFlujoPorDebajoIndex = acciones.indexOf(if (accion.accionVolLiquidoFlujoPorDebajo == "ON") "Encender Relé" else "Apagar Relé")
                spinnerAccionVolLiquidoFlujoPorDebajo.setSelection(accionVolLiquidoFlujoPorDebajoIndex)
                val macReleIndex2 = listaMacRele.indexOfFirst { it.mac == accion.macReleVolLiquidoFlujoPorDebajo }
                if (macReleIndex2 >= 0) {
                    spinnerMacReleVolLiquidoFlujoPorDebajo.setSelection(macReleIndex2)
                }
                // Asegurarse de que el releNumeroVolLiquidoFlujoPorDebajo no sea nulo
                val releNumeroIndex2 = ((accion.releNumeroVolLiquidoFlujoPorDebajo ?: 1) - 1)
                spinnerReleVolLiquidoFlujoPorDebajo.setSelection(releNumeroIndex2)

                // The two total groups follow the same mapping as the volume groups; a null stored
                // value shows as an empty text field.
                editTextTotLiquidoFlujoPorEncima.setText(accion.totLiquidoFlujoPorEncima?.toString() ?: "")
                val accionTotLiquidoFlujoPorEncimaIndex = acciones.indexOf(if (accion.accionTotLiquidoFlujoPorEncima == "ON") "Encender Relé" else "Apagar Relé")
                spinnerAccionTotLiquidoFlujoPorEncima.setSelection(accionTotLiquidoFlujoPorEncimaIndex)
                val macReleIndex3 = listaMacRele.indexOfFirst { it.mac == accion.macReleTotLiquidoFlujoPorEncima }
                if (macReleIndex3 >= 0) {
                    spinnerMacReleTotLiquidoFlujoPorEncima.setSelection(macReleIndex3)
                }
                // Asegurarse de que el releNumeroTotLiquidoFlujoPorEncima no sea nulo
                val releNumeroIndex3 = ((accion.releNumeroTotLiquidoFlujoPorEncima ?: 1) - 1)
                spinnerReleTotLiquidoFlujoPorEncima.setSelection(releNumeroIndex3)

                editTextTotLiquidoFlujoPorDebajo.setText(accion.totLiquidoFlujoPorDebajo?.toString() ?: "")
                val accionTotLiquidoFlujoPorDebajoIndex = acciones.indexOf(if (accion.accionTotLiquidoFlujoPorDebajo == "ON") "Encender Relé" else "Apagar Relé")
                spinnerAccionTotLiquidoFlujoPorDebajo.setSelection(accionTotLiquidoFlujoPorDebajoIndex)
                val macReleIndex4 = listaMacRele.indexOfFirst { it.mac == accion.macReleTotLiquidoFlujoPorDebajo }
                if (macReleIndex4 >= 0) {
                    spinnerMacReleTotLiquidoFlujoPorDebajo.setSelection(macReleIndex4)
                }
                // Asegurarse de que el releNumeroTotLiquidoFlujoPorDebajo no sea nulo
                val releNumeroIndex4 = ((accion.releNumeroTotLiquidoFlujoPorDebajo ?: 1) - 1)
                spinnerReleTotLiquidoFlujoPorDebajo.setSelection(releNumeroIndex4)
            }
        }

        // Configurar el botón positivo después de que se muestre el diálogo
        val positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
        // Validation is minimal here: unparsable input is turned into null instead of blocking the
        // save.
        positiveButton.setOnClickListener {
            // Obtener los datos ingresados por el usuario
            val volLiquidoFlujoPorEncima = editTextVolLiquidoFlujoPorEncima.text.toString().trim().toDoubleOrNull()
            // This compares the displayed label, so renaming the spinner labels above would turn
            // every choice into "OFF".
            val accionVolLiquidoFlujoPorEncima =
                if (spinnerAccionVolLiquidoFlujoPorEncima.selectedItem == "Encender Relé") "ON" else "OFF"
            // as? yields null when nothing is selected, for example when the board list came back
            // empty, and the MAC is then saved as an empty string.
            val macReleVolLiquidoFlujoPorEncima = (spinnerMacReleVolLiquidoFlujoPorEncima.selectedItem as? MacRele)?.mac
            // La posición del spinner empieza en 0 y los relés en 1
            val releNumeroVolLiquidoFlujoPorEncima = spinnerReleVolLiquidoFlujoPorEncima.selectedItemPosition + 1

            val volLiquidoFlujoPorDebajo = editTextVolLiquidoFlujoPorDebajo.text.toString().trim().toDoubleOrNull()
            val accionVolLiquidoFlujoPorDebajo =
                if (spinnerAccionVolLiquidoFlujoPorDebajo.selectedItem == "Encender Relé") "ON" else "OFF"
            val macReleVolLiquidoFlujoPorDebajo = (spinnerMacReleVolLiquidoFlujoPorDebajo.selectedItem as? MacRele)?.mac
            // A position maps to a relay number only because cargarReles lists relays 1 to 4 in
            // order. With no selection the position is -1, so the saved number becomes 0.
            val releNumeroVolLiquidoFlujoPorDebajo = spinnerReleVolLiquidoFlujoPorDebajo.selectedItemPosition + 1

            val totLiquidoFlujoPorEncima = editTextTotLiquidoFlujoPorEncima.text.toString().trim().toDoubleOrNull()
            val accionTotLiquidoFlujoPorEncima =
                if (spinnerAccionTotLiquidoFlujoPorEncima.selectedItem == "Encender Relé") "ON" else "OFF"
            val macReleTotLiquidoFlujoPorEncima = (spinnerMacReleTotLiquidoFlujoPorEncima.selectedItem as? MacRele)?.mac
            val releNumeroTotLiquidoFlujoPorEncima = spinnerReleTotLiquidoFlujoPorEncima.selectedItemPosition + 1

            val totLiquidoFlujoPorDebajo = editTextTotLiquidoFlujoPorDebajo.text.toString().trim().toDoubleOrNull()
            val accionTotLiquidoFlujoPorDebajo =
                if (spinnerAccionTotLiquidoFlujoPorDebajo.selectedItem == "Encender Relé") "ON" else "OFF"
            val macReleTotLiquidoFlujoPorDebajo = (spinnerMacReleTotLiquidoFlujoPorDebajo.selectedItem as? MacRele)?.mac
            val releNumeroTotLiquidoFlujoPorDebajo = spinnerReleTotLiquidoFlujoPorDebajo.selectedItemPosition + 1

            // Crear o actualizar la acción
            val nuevaAccion = LiquidoFlujoAccion(
                id = accion?.id ?: 0,
                userId = userId,
                macLiquidoFlujo = macLiquidoFlujo,
                volLiquidoFlujoPorEncima = volLiquidoFlujoPorEncima,
                accionVolLiquidoFlujoPorEncima = accionVolLiquidoFlujoPorEncima,
                macReleVolLiquidoFlujoPorEncima = macReleVolLiquidoFlujoPorEncima,
                releNumeroVolLiquidoFlujoPorEncima = releNumeroVolLiquidoFlujoPorEncima,
                volLiquidoFlujoPorDebajo = volLiquidoFlujoPorDebajo,
                accionVolLiquidoFlujoPorDebajo = accionVolLiquidoFlujoPorDebajo,
                macReleVolLiquidoFlujoPorDebajo = macReleVolLiquidoFlujoPorDebajo,
                releNumeroVolLiquidoFlujoPorDebajo = releNumeroVolLiquidoFlujoPorDebajo,
                totLiquidoFlujoPorEncima = totLiquidoFlujoPorEncima,
                accionTotLiquidoFlujoPorEncima = accionTotLiquidoFlujoPorEncima,
                macReleTotLiquidoFlujoPorEncima = macReleTotLiquidoFlujoPorEncima,
                releNumeroTotLiquidoFlujoPorEncima = releNumeroTotLiquidoFlujoPorEncima,
                totLiquidoFlujoPorDebajo = totLiquidoFlujoPorDebajo,
                accionTotLiquidoFlujoPorDebajo = accionTotLiquidoFlujoPorDebajo,
                macReleTotLiquidoFlujoPorDebajo = macReleTotLiquidoFlujoPorDebajo,
                releNumeroTotLiquidoFlujoPorDebajo = releNumeroTotLiquidoFlujoPorDebajo
            )
            // New actions carry id 0 and edited ones keep their id, and both go to the same save
            // endpoint. On success the list is reloaded before the dialog closes; on failure the
            // dialog stays open with the user's input for another try.
            guardarAccion(nuevaAccion) {
                obtenerAcciones()
                alertDialog.dismiss()
            }
        }
    }

    // Función para configurar listeners en los spinners de MAC y relé
    private fun configurarSpinnerReles(
        spinnerMacRele: Spinner,
        spinnerRele: Spinner,
        listaMacRele: List<MacRele>,
        macReleSeleccionada: String?,
        releNumeroSeleccionado: Int?
    ) {
        // Each MAC selection, whether made by the user or by setSelection, fetches that board's
        // relay names again. The relay spinner then gets a new adapter, which resets its choice to
        // the first relay.
        spinnerMacRele.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // The cast assumes the adapter holds MacRele items, which holds for the adapter
                // set in mostrarDialogoAccion.
                val macReleSeleccionadaActual = (parent.getItemAtPosition(position) as MacRele).mac
                cargarReles(macReleSeleccionadaActual) { listaReles ->
                    val adapterReles = ArrayAdapter(
                        this@LiquidoFlujoAcciones,
                        android.R.layout.simple_spinner_item,
                        listaReles.map { it.first } // Mostrar solo los nombres en el spinner
                    )
                    adapterReles.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    spinnerRele.adapter = adapterReles

                    // Preseleccionar valor si coincide con la macRele y releNumero almacenados
                    if (macReleSeleccionadaActual == macReleSeleccionada && releNumeroSeleccionado != null) {
                        // The stored relay is restored only while the stored board is selected,
                        // and it is matched by relay number rather than by position. For example,
                        // with stored board A and relay 3, selecting A picks the entry paired with
                        // 3, while picking another board leaves "Relé 1" selected.
                        val releIndex = listaReles.indexOfFirst { it.second == releNumeroSeleccionado }
                        if (releIndex >= 0) {
                            spinnerRele.setSelection(releIndex)
                        }
                    }
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>) {}
        }

        // This runs after the listener is installed, so the listener is in place when this
        // selection is reported and the stored board's relays get loaded. A null or unknown MAC
        // leaves the spinner at its first entry.
        if (macReleSeleccionada != null) {
            val index = listaMacRele.indexOfFirst { it.mac == macReleSeleccionada }
            if (index >= 0) {
                spinnerMacRele.setSelection(index)
            }
        }
    }

    /**
     * Fetches the user's relay boards. The callback runs on the main thread with one MacRele per
     * array element, and it does not run at all on a network failure, a parse failure or a null
     * body.
     */
    private fun cargarMacRele(callback: (List<MacRele>) -> Unit) {
        val url = "https://servidor.example/android_mysql/relex4_obtener_mac_relex4.php"

        val requestBody = FormBody.Builder()
            .add("user_id", userId)
            .build()

        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .build()

        val client = OkHttpClient()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                runOnUiThread {
                    Toast.makeText(this@LiquidoFlujoAcciones, "Error al cargar las MAC de los relex4", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                val responseData = response.body?.string()
                if (responseData != null) {
                    try {
                        val jsonArray = JSONArray(responseData)
                        val listaMacRele = mutableListOf<MacRele>()
                        for (i in 0 until jsonArray.length()) {
                            val jsonObject = jsonArray.getJSONObject(i)
                            // getString throws when an element lacks "mac", which fails the whole
                            // list; a missing "nombre" becomes "Sin Nombre".
                            val mac = jsonObject.getString("mac")
                            val nombre = jsonObject.optString("nombre", "Sin Nombre")
                            listaMacRele.add(MacRele(mac, nombre))
                        }
                        runOnUiThread {
                            callback(listaMacRele)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        runOnUiThread {
                            Toast.makeText(this@LiquidoFlujoAcciones, "Error al analizar las MAC de los relex4", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        })
    }

    /**
     * Fetches the four relay names of one board and hands back (label, relay number) pairs in
     * relay order 1 to 4. The callback is skipped on any failure or a null body.
     */
    private fun cargarReles(macRele: String, callback: (List<Pair<String, Int>>) -> Unit) {
        val url = "https://servidor.example/android_mysql/relex4_obtener_nombres_reles.php"

        val requestBody = FormBody.Builder()
            .add("mac_rele", macRele)
            .build()

        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .build()

        val client = OkHttpClient()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                runOnUiThread {
                    Toast.makeText(this@LiquidoFlujoAcciones, "Error al cargar los nombres de los relés", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                val responseData = response.body?.string()
                Log.d("ServerResponse", "Nombres de los relés: $responseData")

                if (responseData != null) {
                    try {
                        // Unlike the other two fetches, this reply is a single JSON object rather
                        // than an array; anything else throws and shows the parse error toast.
                        val json = JSONObject(responseData)
                        val listaReles = mutableListOf<Pair<String, Int>>()

                        // Añadir nombres de los relés con valor por defecto si están vacíos
                        val nombreR1 = json.optString("nombre_r1").takeIf { it.isNotEmpty() } ?: "Sin Nombre"
                        // A missing or empty nombre_rN becomes "Sin Nombre"; for example,
                        // {"nombre_r2":"Bomba"} gives "Relé 1 / Sin Nombre" paired with 1 and
                        // "Relé 2 / Bomba" paired with 2. The list always has exactly four
                        // entries, which the save code relies on when it turns positions into
                        // relay numbers.
                        listaReles.add("Relé 1 / $nombreR1" to 1)

                        val nombreR2 = json.optString("nombre_r2").takeIf { it.isNotEmpty() } ?: "Sin Nombre"
                        listaReles.add("Relé 2 / $nombreR2" to 2)

                        val nombreR3 = json.optString("nombre_r3").takeIf { it.isNotEmpty() } ?: "Sin Nombre"
                        listaReles.add("Relé 3 / $nombreR3" to 3)

                        val nombreR4 = json.optString("nombre_r4").takeIf { it.isNotEmpty() } ?: "Sin Nombre"
                        listaReles.add("Relé 4 / $nombreR4" to 4)

                        // Actualizar la interfaz de usuario en el hilo principal
                        runOnUiThread {
                            callback(listaReles)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        runOnUiThread {
                            Toast.makeText(this@LiquidoFlujoAcciones, "Error al analizar los nombres de los relés", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        })
    }

    /**
     * Posts one action as form fields: the id, the user, the controller MAC, then the four groups
     * of value, action, relay MAC and relay number. Nulls are sent as empty strings, so every key
     * is present on each save, and the callback runs on the main thread only for a 2xx response.
     */
    private fun guardarAccion(accion: LiquidoFlujoAccion, callback: () -> Unit) {
        val url = "https://servidor.example/android_mysql/guardar_accion.php"

        val requestBodyBuilder = FormBody.Builder()
            .add("id", accion.id.toString())
            .add("user_id", accion.userId)
            .add("mac_liquidoflujo", accion.macLiquidoFlujo)

        // Campos para el rango POR ENCIMA
        requestBodyBuilder.add("vol_liquidoflujo_por_encima", accion.volLiquidoFlujoPorEncima?.toString() ?: "")
        requestBodyBuilder.add("accion_vol_liquidoflujo_por_encima", accion.accionVolLiquidoFlujoPorEncima ?: "")
        requestBodyBuilder.add("mac_rele_vol_liquidoflujo_por_encima", accion.macReleVolLiquidoFlujoPorEncima ?: "")
        requestBodyBuilder.add("rele_numero_vol_liquidoflujo_por_encima", accion.releNumeroVolLiquidoFlujoPorEncima?.toString() ?: "")

        // Campos para el rango POR DEBAJO
        requestBodyBuilder.add("vol_liquidoflujo_por_debajo", accion.volLiquidoFlujoPorDebajo?.toString() ?: "")
        requestBodyBuilder.add("accion_vol_liquidoflujo_por_debajo", accion.accionVolLiquidoFlujoPorDebajo ?: "")
        requestBodyBuilder.add("mac_rele_vol_liquidoflujo_por_debajo", accion.macReleVolLiquidoFlujoPorDebajo ?: "")
        requestBodyBuilder.add("rele_numero_vol_liquidoflujo_por_debajo", accion.releNumeroVolLiquidoFlujoPorDebajo?.toString() ?: "")

        // Campos para TOT POR ENCIMA
        requestBodyBuilder.add("tot_liquidoflujo_por_encima", accion.totLiquidoFlujoPorEncima?.toString() ?: "")
        requestBodyBuilder.add("accion_tot_liquidoflujo_por_encima", accion.accionTotLiquidoFlujoPorEncima ?: "")
        requestBodyBuilder.add("mac_rele_tot_liquidoflujo_por_encima", accion.macReleTotLiquidoFlujoPorEncima ?: "")
        requestBodyBuilder.add("rele_numero_tot_liquidoflujo_por_encima", accion.releNumeroTotLiquidoFlujoPorEncima?.toString() ?: "")

        // Campos para TOT POR DEBAJO
        requestBodyBuilder.add("tot_liquidoflujo_por_debajo", accion.totLiquidoFlujoPorDebajo?.toString() ?: "")
        requestBodyBuilder.add("accion_tot_liquidoflujo_por_debajo", accion.accionTotLiquidoFlujoPorDebajo ?: "")
        requestBodyBuilder.add("mac_rele_tot_liquidoflujo_por_debajo", accion.macReleTotLiquidoFlujoPorDebajo ?: "")
        requestBodyBuilder.add("rele_numero_tot_liquidoflujo_por_debajo", accion.releNumeroTotLiquidoFlujoPorDebajo?.toString() ?: "")

        val requestBody = requestBodyBuilder.build()

        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .build()

        val client = OkHttpClient()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                runOnUiThread {
                    Toast.makeText(this@LiquidoFlujoAcciones, "Error al guardar la acción", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is never read, so it is closed right away; isSuccessful only checks the
                // status code, which is still available after closing.
                response.close()
                if (response.isSuccessful) {
                    runOnUiThread {
                        Toast.makeText(this@LiquidoFlujoAcciones, "Acción guardada correctamente", Toast.LENGTH_SHORT).show()
                        callback()
                    }
                } else {
                    runOnUiThread {
                        Toast.makeText(this@LiquidoFlujoAcciones, "Error al guardar la acción", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    /**
     * Called through the function reference given to the adapter; it opens the same dialog in edit
     * mode with this action's values.
     */
    fun onAccionEdit(accion: LiquidoFlujoAccion) {
        mostrarDialogoAccion(accion)
    }

    /**
     * Deletes by id alone, with no confirmation step in this method. On a 2xx reply the list is
     * reloaded from the server instead of the row being removed locally.
     */
    fun onAccionDelete(accion: LiquidoFlujoAccion) {
        val url = "https://servidor.example/android_mysql/eliminar_accion.php"

        val requestBody = FormBody.Builder()
            .add("id", accion.id.toString())
            .build()

        val request = Request.Builder()
            .url(url)
            .post(requestBody)
            .build()

        val client = OkHttpClient()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                e.printStackTrace()
                runOnUiThread {
                    Toast.makeText(this@LiquidoFlujoAcciones, "Error al eliminar la acción", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                response.close()
                if (response.isSuccessful) {
                    runOnUiThread {
                        Toast.makeText(this@LiquidoFlujoAcciones, "Acción eliminada correctamente", Toast.LENGTH_SHORT).show()
                        obtenerAcciones()
                    }
                } else {
                    runOnUiThread {
                        Toast.makeText(this@LiquidoFlujoAcciones, "Error al eliminar la acción", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    // Clase para representar una MAC de relé
    data class MacRele(val mac: String, val nombre: String) {
        /**
         * ArrayAdapter renders each item with toString, so a spinner shows, for example, "Tanque
         * (A1)" for nombre "Tanque" and mac "A1".
         */
        override fun toString(): String {
            return "$nombre ($mac)"
        }
    }
}
