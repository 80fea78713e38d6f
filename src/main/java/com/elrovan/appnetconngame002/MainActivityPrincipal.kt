/*
 * Shows the signed-in user's devices in a list that is fetched again every five seconds, merged
 * item by item and re-sorted. For the super admin it also polls two server endpoints every thirty
 * seconds and raises a local notification after repeated failures. One main-thread Handler drives
 * both loops: onResume starts them, onPause stops only the list refresh, and onDestroy stops the
 * server monitor and the Volley queue. Each fetch flows from fetchMacs into updateMacList, which
 * diffs against macList with per-position adapter notices, and then into sortMacList, which
 * reorders by the spinner choice and direction fields.
 */
package com.elrovan.appnetconngame002

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ImageButton
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.RequestQueue
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import java.io.IOException
import java.net.URLEncoder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject

class MainActivityPrincipal : AppCompatActivity() {

    //---------------------------
    //  UI / Lista de Dispositivos
    //---------------------------
    private lateinit var recyclerView: RecyclerView
    private lateinit var macListAdapter: MacListAdapter
    /**
     * Backing list, handed to MacListAdapter in onCreate and changed in place; every insert,
     * replace, removal or reorder here is followed by the matching adapter notify call.
     */
    private var macList: MutableList<MacItem> = mutableListOf()
    /**
     * Read once in onCreate; an empty value makes the refresh loop skip fetching but keep
     * rescheduling itself.
     */
    private lateinit var email: String
    private lateinit var handler: Handler
    private lateinit var updateRunnable: Runnable
    // Una sola cola de Volley para todas las consultas de la lista
    private lateinit var requestQueue: RequestQueue
    /**
     * Delay in milliseconds that updateRunnable waits before posting itself again.
     */
    private val updateInterval: Long = 5000 // 5 segundos

    // Variables para ordenación
    private lateinit var spinnerSort: Spinner
    private lateinit var buttonSortAscending: ImageButton
    private lateinit var buttonSortDescending: ImageButton
    /**
     * Must match one of the branch labels in sortMacList, or the order is left unchanged; the list
     * starts in date order.
     */
    private var currentSortOption: String = "Fecha"
    private var isAscending: Boolean = true

    //---------------------------
    //  Monitoreo Super Admin
    //---------------------------
    var consecutiveFails = 0
    private val superAdminFailCheckInterval = 30_000L
    val maxFailsBeforeNotify = 2

    // OkHttpClient para verificar Apache/MySQL
    private val client = OkHttpClient()

    // Runnable recurrente: se ejecuta cada 30 s y, si se detecta fallo, notifica
    private val serverCheckRunnable = object : Runnable {
        // Reschedules itself whether or not the user is super admin, so the role is read again
        // from preferences each cycle and checking starts if it later becomes true.
        override fun run() {
            if (esSuperAdmin()) {
                // The callback runs once per check, after both requests have settled, on an OkHttp
                // callback thread rather than the main thread.
                checkServerStatus { isOK, reason ->
                    if (!isOK) {
                        // Servidor caído
                        consecutiveFails++
                        Log.d("MainActivityPrincipal", "Servidor CAÍDO => $reason. consecutiveFails=$consecutiveFails")

                        if (consecutiveFails >= maxFailsBeforeNotify) {
                            mostrarNotificacionLocal("Alerta de Servidor", reason)
                        }
                    } else {
                        // Servidor funciona
                        if (consecutiveFails > 0) {
                            Log.d("MainActivityPrincipal", "Servidor recuperado. consecutiveFails => 0")
                        }
                        consecutiveFails = 0
                    }
                }
            }
            // Vuelve a ejecutar este mismo runnable dentro de 30 s
            handler.postDelayed(this, superAdminFailCheckInterval)
        }
    }

    //------------------------------------------------
    //  Monitoreo Apache + MySQL => checkServerStatus
    //------------------------------------------------
    private fun checkServerStatus(callback: (Boolean, String) -> Unit) {
        // Two separate probes: the site root stands for the web server, and a script stands for
        // the database.
        val requestApache = Request.Builder().url("https://server.example/").build()
        val requestMySQL = Request.Builder().url("https://server.example/android_mysql/check_mysql.php").build()

        // Locals captured by both callbacks; the done flags record that each request settled, and
        // notificado makes the callback fire a single time.
        var apacheOK = false
        var mysqlOK = false
        var doneApache = false
        var doneMysql = false
        var notificado = false

        // Las dos respuestas llegan en hilos distintos de OkHttp
        fun maybeFinish() = synchronized(this) {
            // Sólo cuando las dos solicitudes finalizan, notificamos el resultado (una sola vez)
            if (doneApache && doneMysql && !notificado) {
                notificado = true
                // Both probes must pass; for example, Apache up and MySQL failing gives false with
                // the reason MySQL caído, while both up gives true with an empty reason.
                val isOK = apacheOK && mysqlOK
                val reason = when {
                    !apacheOK && !mysqlOK -> "Apache y MySQL caídos"
                    !apacheOK -> "Apache caído"
                    !mysqlOK -> "MySQL caído"
                    else -> ""
                }
                callback(isOK, reason)
            }
        }

        // Chequeo Apache (home)
        client.newCall(requestApache).enqueue(object : Callback {
            // A network error counts as down and still marks the probe done, so the join is never
            // left waiting on it.
            override fun onFailure(call: Call, e: IOException) {
                Log.e("MainActivityPrincipal", "Apache falla: ${e.message}")
                apacheOK = false
                doneApache = true
                maybeFinish()
            }
            override fun onResponse(call: Call, response: Response) {
                // use closes the response once the body has been read.
                response.use {
                    val codeOK = response.isSuccessful
                    val body = response.body?.string() ?: ""
                    // A 2xx page whose text mentions Not Found, in any letter case, is still
                    // treated as down.
                    val notFoundInBody = body.contains("Not Found", ignoreCase = true)
                    apacheOK = codeOK && !notFoundInBody
                }
                doneApache = true
                maybeFinish()
            }
        })

        // Chequeo MySQL (check_mysql.php)
        client.newCall(requestMySQL).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("MainActivityPrincipal", "MySQL falla: ${e.message}")
                mysqlOK = false
                doneMysql = true
                maybeFinish()
            }
            override fun onResponse(call: Call, response: Response) {
                response.use {
                    val codeOK = response.isSuccessful
                    val body = response.body?.string() ?: ""
                    // Palabras clave que indican error o caída de MySQL
                    val errorIndicators = listOf(
                        "Fatal error", "mysqli_sql_exception", "No se puede establecer una conexión", "Not Found"
                    )
                    val hasError = errorIndicators.any { body.contains(it, ignoreCase = true) }
                    mysqlOK = codeOK && !hasError
                    Log.d("MainActivityPrincipal", "MySQL check => code=${response.code}, mysqlOK=$mysqlOK, body=$body")
                }
                doneMysql = true
                maybeFinish()
            }
        })
    }

    //-----------------------------------------------------
    //  Función que identifica si el usuario es Super Admin
    //-----------------------------------------------------
    private fun esSuperAdmin(): Boolean {
        // Preferences are read on every call, so a change of signed-in user counts from the next
        // cycle; missing keys become empty strings, which match neither value.
        val sp = getSharedPreferences("user_prefs", MODE_PRIVATE)
        val storedEmail = sp.getString("email", "") ?: ""
        val storedUserId = sp.getString("user_id", "") ?: ""
        return storedEmail == "superadmin@mail.example" || storedUserId == "3"
    }

    //-----------------------------------------------------
    //  Notificación local (usa CHANNEL_ID = "channel_servidor_caido")
    //-----------------------------------------------------
    internal fun mostrarNotificacionLocal(titulo: String, mensaje: String) {
        val CHANNEL_ID = "channel_servidor_caido"
        // The millisecond clock, cut down to Int, gives each notification its own id, and using it
        // again as the PendingIntent request code keeps each notification's intent separate.
        val notificationId = System.currentTimeMillis().toInt()

        // Tapping the notification brings this screen back; CLEAR_TOP drops any activities above
        // an existing instance.
        val intent = Intent(this, MainActivityPrincipal::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        val pendingIntent = PendingIntent.getActivity(
            this, notificationId, intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT
        )

        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_net_notification)
            .setContentTitle(titulo)
            .setContentText(mensaje)
            .setStyle(NotificationCompat.BigTextStyle().bigText(mensaje))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)

        val nm = NotificationManagerCompat.from(this)
        // Crear el canal si es Android 8+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                "Notificaciones Servidor",
                NotificationManager.IMPORTANCE_HIGH
            )
            nm.createNotificationChannel(channel)
        }

        nm.notify(notificationId, builder.build())
    }

    //----------------------
    //  ciclo de vida onCreate
    //----------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_principal)

        // RecyclerView
        recyclerView = findViewById(R.id.recycler_view_macs)
        recyclerView.layoutManager = LinearLayoutManager(this)
        macListAdapter = MacListAdapter(macList, this)
        recyclerView.adapter = macListAdapter

        // Tomar email de SharedPrefs
        val sharedPreferences: SharedPreferences =
            getSharedPreferences("user_prefs", MODE_PRIVATE)
        email = sharedPreferences.getString("email", "") ?: ""

        // Bound to the main looper, so both recurring runnables run on the UI thread.
        handler = Handler(Looper.getMainLooper())
        // Volley delivers responses on the main thread, so the listener in fetchMacs can change
        // the list and adapter directly.
        requestQueue = Volley.newRequestQueue(this)
        updateRunnable = object : Runnable {
            override fun run() {
                if (email.isNotEmpty()) {
                    fetchMacs(email)
                }
                // Posted again on every run, so the loop stops only when onPause removes it.
                handler.postDelayed(this, updateInterval)
            }
        }

        // Spinner
        spinnerSort = findViewById(R.id.spinner_sort)
        spinnerSort.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The text of the chosen spinner item becomes the sort key, so entries must read
                // exactly Nombre, Cliente, MAC or Fecha.
                currentSortOption = parent?.getItemAtPosition(position).toString()
                Log.d("MainActivityPrincipal", "Opción de ordenación seleccionada: $currentSortOption")
                sortMacList()
            }
            override fun onNothingSelected(parent: AdapterView<*>?) { }
        }

        // Botones ascendente / descendente
        buttonSortAscending = findViewById(R.id.button_sort_ascending)
        buttonSortDescending = findViewById(R.id.button_sort_descending)
        // The arrows only set the direction and re-sort the current list; they do not start a
        // fetch.
        buttonSortAscending.setOnClickListener {
            isAscending = true
            sortMacList()
        }
        buttonSortDescending.setOnClickListener {
            isAscending = false
            sortMacList()
        }

    }

    //----------------------
    //  ciclo de vida onResume
    //----------------------
    override fun onResume() {
        super.onResume()
        // Refrescar lista de dispositivos cada 5 s
        handler.post(updateRunnable)
        // Iniciar el monitor de Apache/MySQL (cada 30 s) si es super admin;
        // se quita antes cualquier ejecución pendiente para no duplicar el ciclo
        handler.removeCallbacks(serverCheckRunnable)
        handler.post(serverCheckRunnable)
    }

    //----------------------
    //  ciclo de vida onPause
    //----------------------
    override fun onPause() {
        super.onPause()
        // No fetches are made while the screen is hidden; onResume restarts the loop with an
        // immediate run.
        handler.removeCallbacks(updateRunnable)
    }

    override fun onDestroy() {
        super.onDestroy()
        // El monitor sigue con la pantalla en pausa, pero no después de cerrarla
        handler.removeCallbacks(serverCheckRunnable)
        requestQueue.stop()
    }

    //----------------------
    //  FUNCIONES DE LA LISTA
    //----------------------
    private fun fetchMacs(email: String) {
        // The email is URL-encoded so characters such as + or @ reach the server intact as a query
        // value.
        val url = "https://server.example/android_mysql/fetch_macs.php?email=" +
            URLEncoder.encode(email, "UTF-8")

        Log.d("MainActivityPrincipal", "Realizando solicitud a: $url")

        val stringRequest = StringRequest(
            url,
            { response ->
                Log.d("MainActivityPrincipal", "Respuesta del servidor: $response")
                try {
                    val jsonResponse = JSONObject(response)
                    // Expected shape: an object with a boolean success and an array macs whose
                    // entries must have mac and funcion; a missing required field throws, the
                    // whole response is dropped, and the list stays as it was.
                    if (jsonResponse.getBoolean("success")) {
                        val macs: JSONArray = jsonResponse.getJSONArray("macs")
                        Log.d("MainActivityPrincipal", "Número de dispositivos recibidos: ${macs.length()}")

                        val newMacList = mutableListOf<MacItem>()
                        for (i in 0 until macs.length()) {
                            val macObject = macs.getJSONObject(i)
                            val mac = macObject.getString("mac")
                            val funcion = macObject.getString("funcion")
                            val cargo = macObject.optString("cargo", "")
                            // cleanString turns absent, blank or literal null text into the
                            // placeholder that sortMacList also uses as its fallback.
                            val nombre = cleanString(macObject.optString("nombre", null), "Sin nombre")
                            val nombreCliente =
                                cleanString(macObject.optString("nombre_cliente", null), "Sin Cliente")

                            // lastRecord may be absent and then is null; sortMacList reads
                            // fecha_actual from it.
                            val lastRecord = macObject.optJSONObject("lastRecord")

                            val macItem = MacItem(mac, funcion, cargo, nombre, nombreCliente, lastRecord)
                            newMacList.add(macItem)
                        }
                        // Diffing first lets the adapter animate insertions, changes and removals;
                        // the list is then reordered by the current choice.
                        updateMacList(newMacList)
                        sortMacList()
                    } else {
                        Log.e("MainActivityPrincipal", "Respuesta del servidor no es exitosa")
                    }
                } catch (e: Exception) {
                    Log.e("MainActivityPrincipal", "Error al parsear JSON: ${e.message}")
                }
            },
            { error ->
                Log.e("MainActivityPrincipal", "Error al obtener las MACs: ${error.message}")
            }
        )
        requestQueue.add(stringRequest)
    }

    /**
     * Examples: "  Sala 2 " gives "Sala 2"; "   " and "NULL" give the default; null gives the
     * default.
     */
    private fun cleanString(value: String?, defaultValue: String): String {
        return if (value != null && value.trim().isNotEmpty() && !value.equals(
                "null",
                ignoreCase = true
            )
        ) {
            value.trim()
        } else {
            defaultValue
        }
    }

    private fun updateMacList(newMacList: List<MacItem>) {
        // Lookup keyed by mac, built before any change; if the current list holds duplicate macs,
        // the last one wins.
        val existingMacs = macList.associateBy { it.mac }
        for (newMac in newMacList) {
            val existingMac = existingMacs[newMac.mac]
            if (existingMac == null) {
                macList.add(newMac)
                // New devices are appended at the end, and the sort that follows gives them their
                // final place.
                macListAdapter.notifyItemInserted(macList.size - 1)
                Log.d("MainActivityPrincipal", "Añadiendo nuevo MacItem - MAC: ${newMac.mac}")
            } else if (existingMac != newMac) {
                val index = macList.indexOf(existingMac)
                if (index != -1) {
                    macList[index] = newMac
                    macListAdapter.notifyItemChanged(index)
                    Log.d(
                        "MainActivityPrincipal",
                        "Actualizando MacItem en posición $index - MAC: ${newMac.mac}"
                    )
                }
            }
        }
        val newMacSet = newMacList.map { it.mac }.toSet()
        // This second pass removes devices missing from the response; index counts only kept
        // items, so it stays the adapter position of the current element: for [A, B, C] with A and
        // C returned, B is removed at position 1 and C then sits at position 1.
        val iterator = macList.iterator()
        var index = 0
        while (iterator.hasNext()) {
            val existingMac = iterator.next()
            if (existingMac.mac !in newMacSet) {
                iterator.remove()
                macListAdapter.notifyItemRemoved(index)
                Log.d(
                    "MainActivityPrincipal",
                    "Eliminando MacItem en posición $index - MAC: ${existingMac.mac}"
                )
            } else {
                index++
            }
        }
    }

    private fun sortMacList() {
        Log.d(
            "MainActivityPrincipal",
            "Ordenando lista por: $currentSortOption, Ascendente: $isAscending"
        )
        when (currentSortOption) {
            "Nombre" -> {
                // The null fallbacks match the placeholders cleanString already supplies.
                if (isAscending) macList.sortBy { it.nombre ?: "Sin nombre" }
                else macList.sortByDescending { it.nombre ?: "Sin nombre" }
            }
            "Cliente" -> {
                if (isAscending) macList.sortBy { it.nombreCliente ?: "Sin Cliente" }
                else macList.sortByDescending { it.nombreCliente ?: "Sin Cliente" }
            }
            "MAC" -> {
                if (isAscending) macList.sortBy { it.mac }
                else macList.sortByDescending { it.mac }
            }
            "Fecha" -> {
                // Timestamps are parsed in the device's default time zone; a missing or unparsable
                // fecha_actual yields null.
                val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                val dateOf: (MacItem) -> Date? = { item ->
                    item.lastRecord?.optString("fecha_actual", null)
                        ?.let { fechaStr ->
                            try {
                                dateFormat.parse(fechaStr)
                            } catch (e: ParseException) {
                                null
                            }
                        }
                }
                // sortBy places null keys before any date, so undated devices come first when
                // ascending and last when descending; both sorts are stable and keep ties in their
                // current order.
                if (isAscending) macList.sortBy(dateOf)
                else macList.sortByDescending(dateOf)
            }
        }
        Log.d("MainActivityPrincipal", "Lista ordenada. Notificando adaptador.")
        // Reordering has no item-level notice, so the whole list is rebound, even when the sort
        // key matched no branch.
        macListAdapter.notifyDataSetChanged()
    }
}
