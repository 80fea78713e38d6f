/*
 * Binds each MacItem to a card in a RecyclerView. The card shows the device's text fields, a
 * background colour based on the age of its last record, readings chosen by its funcion value, a
 * battery warning and, for thermal devices, an 8x8 image. Each full bind also starts two
 * background POST requests for that MAC, one for alarm state and one for relay existence, unless
 * one is already pending. Results go into concurrent maps, and a payload-tagged notifyItemChanged
 * is posted to the main thread, so the payload overload refreshes only the bell or net icon. A
 * double tap opens an options screen for the device's function.
 */
package com.elrovan.appnetconngame002

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

/**
 * Item count and positions come straight from macList. All network state is keyed by the MAC
 * string, so two items with the same MAC share their bell flag, net-icon flag and in-flight
 * guards.
 */
class MacListAdapter(
    private val macList: List<MacItem>,
    val context: Context // Pasamos el context como parámetro
) : RecyclerView.Adapter<MacListAdapter.MacViewHolder>() {

    /**
     * Both network methods enqueue on this one client, so their callbacks run off the main thread
     * and must not touch views directly.
     */
    private val client = OkHttpClient()
    /**
     * Bound to the main looper so network callbacks can hand notifyItemChanged back to the UI
     * thread, where RecyclerView expects adapter notifications.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Read once when the adapter is built. A missing preference becomes an empty string, and that
     * value is sent as user_id in every request for the adapter's whole life.
     */
    private val userId: String = context.getSharedPreferences("user_prefs", Context.MODE_PRIVATE).getString("user_id", "") ?: ""
    // Los escriben los callbacks de red y los lee el hilo principal al enlazar
    private val requestingAlarms = ConcurrentHashMap.newKeySet<String>()
    /**
     * Same guard as requestingAlarms, but for the relay check. A MAC is added just before enqueue
     * and removed on failure, on a non-success status and after the body is handled, so at most
     * one relay request per MAC is pending.
     */
    private val requestingRelayStates = ConcurrentHashMap.newKeySet<String>()
    /**
     * Holds the "exists" flag from the relay response. A MAC with no entry reads as false, so its
     * net icon stays hidden until a response says true.
     */
    private val relayStatesMap = ConcurrentHashMap<String, Boolean>()
    /**
     * Holds whether either alarm flag came back as 1. As with relayStatesMap, a missing entry
     * means the bell stays hidden.
     */
    private val bellStatesMap = ConcurrentHashMap<String, Boolean>()

    /**
     * Looks up the card's child views once per inflated row, so later binds reuse them. Every id
     * here must exist in the item_mac layout.
     */
    class MacViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mac: TextView = itemView.findViewById(R.id.text_mac)
        val funcion: TextView = itemView.findViewById(R.id.text_funcion)
        val nombre: TextView = itemView.findViewById(R.id.text_nombre)
        val nombreCliente: TextView = itemView.findViewById(R.id.text_nombre_cliente)
        val additionalInfo: TextView = itemView.findViewById(R.id.text_additional_info) // Información adicional del sensor
        val imageThermal: ImageView = itemView.findViewById(R.id.image_thermal)
        val cardView: CardView = itemView.findViewById(R.id.card_view)
        val bell: ImageView = itemView.findViewById(R.id.bell) // Campana para alertas
        val netIcon: ImageView = itemView.findViewById(R.id.net_icon) // Icono de relex4
        val batteryIcon: ImageView = itemView.findViewById(R.id.battery_icon) // Icono de batería
        val pilavoltTextView: TextView = itemView.findViewById(R.id.text_pilavolt)
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MacViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_mac, parent, false)
        return MacViewHolder(view)
    }

    /**
     * Fills the text fields and sets icon visibility from the cached maps. It then starts network
     * checks for this MAC if none is pending, colours the card and fills the details from
     * lastRecord, and last installs the double-tap handler. Every path below sets the card colour,
     * additionalInfo, imageThermal and both battery views, so a recycled holder never keeps the
     * previous item's values.
     */
    override fun onBindViewHolder(holder: MacViewHolder, position: Int) {
        val macItem = macList[position]
        holder.mac.text = macItem.mac
        holder.funcion.text = macItem.funcion
        holder.nombre.setText("Nombre: " + macItem.nombre)
        holder.nombreCliente.setText("Cliente: " + macItem.nombreCliente)

        // Shows whatever the last relay response stored. The request started just below may
        // refresh it later through the payload overload.
        val relayStateExists = relayStatesMap[macItem.mac] ?: false
        holder.netIcon.visibility = if (relayStateExists) View.VISIBLE else View.GONE
        Log.d("MacListAdapter", "onBindViewHolder - MAC: ${macItem.mac}, relayStateExists: $relayStateExists")
        // Comprobar relay states acción
        if (!requestingRelayStates.contains(macItem.mac)) {
            // Skipped while a request for this MAC is in flight, so rapid rebinds during scrolling
            // don't stack duplicate calls. Once that call ends, the next full bind asks again.
            checkRelayStatesAccion(macItem, position)
        }

        // The bell uses the cached alarm result in the same way the net icon uses the relay
        // result.
        val bellState = bellStatesMap[macItem.mac] ?: false
        holder.bell.visibility = if (bellState) View.VISIBLE else View.GONE
        Log.d("MacListAdapter", "onBindViewHolder - MAC: ${macItem.mac}, bellState: $bellState")

        // Solicitar estado de alarma si no hay una petición en curso
        if (!requestingAlarms.contains(macItem.mac)) {
            // Follows the same pending-guard pattern as the relay check. The two requests run
            // independently and may finish in either order.
            obtenerEstadoAlarma(macItem, position)
        }

        val lastRecord = macItem.lastRecord

        if (lastRecord != null) {
            // The null fallback lets a missing date be told apart from the "N/A" placeholder used
            // for display further down. Both of these cases end in the red branch.
            val fechaActualStr = lastRecord.optString("fecha_actual", null)
            // A new formatter is built on every bind. The server's date text must match this
            // pattern exactly, or parse throws and the card falls back to white.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            // The parsed text is taken as wall-clock time in this zone and then compared with the
            // device clock. The age is therefore right only if the record's dates are written in
            // that zone.
            dateFormat.timeZone = TimeZone.getTimeZone("America/Montevideo") // Ajusta la zona horaria según sea necesario

            if (fechaActualStr != null && fechaActualStr != "N/A") {
                try {
                    val fechaActualDate = dateFormat.parse(fechaActualStr)
                    if (fechaActualDate != null) {
                        val currentTime = System.currentTimeMillis()
                        val diff = currentTime - fechaActualDate.time
                        // toHours truncates toward zero. A record 12 h 40 min old gives 12 and
                        // turns yellow, and one 23 h 59 min old gives 23 and stays yellow. A date
                        // in the future gives a negative count, which falls through to white.
                        val diffHours = TimeUnit.MILLISECONDS.toHours(diff)

                        // Condición para cambiar el color según las horas
                        when {
                            diffHours >= 24 -> holder.cardView.setCardBackgroundColor(Color.parseColor("#f24c28")) // Rojo
                            diffHours in 12..23 -> holder.cardView.setCardBackgroundColor(Color.parseColor("#f1c232")) // Amarillo
                            else -> holder.cardView.setCardBackgroundColor(Color.parseColor("#ffffff")) // Blanco
                        }
                    } else {
                        holder.cardView.setCardBackgroundColor(Color.parseColor("#ffffff")) // Blanco si no hay fecha
                    }
                } catch (e: ParseException) {
                    // Only a malformed date lands here. The card is painted white, the same colour
                    // as a fresh record, not red.
                    e.printStackTrace()
                    holder.cardView.setCardBackgroundColor(Color.parseColor("#ffffff")) // Blanco si hay error en el parseo
                }
            } else {
                // An absent date or the "N/A" placeholder is treated like data older than a day.
                holder.cardView.setCardBackgroundColor(Color.parseColor("#f24c28")) // Rojo si no hay fecha
            }

            // Display copy of the date. A missing field shows as "N/A" in every sensor branch.
            var fechaActual = lastRecord.optString("fecha_actual", "N/A")
            // NaN marks a missing battery reading. Every branch below prints "N/A" for it and
            // treats it as low, so the battery icon shows.
            val pilavolt = lastRecord.optDouble("pilavolt", Double.NaN)

// Función imagen térmica
            when (macItem.funcion) {
                "Imagen/termica" -> {
                    val pixelDataString = lastRecord.optString("pixel_data", null)
                    if (pixelDataString != null) {
                        // Splits the comma list and drops entries that are not numbers, so later
                        // values shift left one slot each. For example, "20.5,x,21" yields [20.5,
                        // 21], and 21 is drawn as the second pixel.
                        val pixelDataArray = pixelDataString.split(",").mapNotNull { it.toFloatOrNull() }

                        // Generar la imagen a partir de los datos
                        val thermalImage = generateThermalImage(pixelDataArray)

                        // Mostrar la imagen en el ImageView
                        holder.imageThermal.visibility = View.VISIBLE
                        // The bitmap is rebuilt from the string on every bind; nothing is cached
                        // between binds.
                        holder.imageThermal.setImageBitmap(thermalImage)
                    } else {
                        // Ocultar la imagen si no hay datos
                        holder.imageThermal.visibility = View.GONE
                    }

                    holder.pilavoltTextView.text = if (!pilavolt.isNaN()) "Batería: $pilavolt V" else "Batería: N/A"

                    // This low-battery rule is shared by every sensor branch. The icon shows below
                    // 4 V or when the value is missing, so 3.7 shows it and 4.0 hides it.
                    if (pilavolt.isNaN() || pilavolt < 4) {
                        holder.batteryIcon.visibility = View.VISIBLE  // Muestra el icono
                    } else {
                        holder.batteryIcon.visibility = View.GONE     // Oculta el icono
                    }

                    // Temperatura máxima y mínima
                    val temperaturaMaxima = lastRecord.optDouble("temperatura_maxima", Double.NaN)
                    // Each limit falls back to "N/A" on its own, so a record carrying only the
                    // maximum still shows it.
                    val temperaturaMinima = lastRecord.optDouble("temperatura_minima", Double.NaN)

                    // Values print as raw doubles, so a stored 25 appears as "25.0°C".
                    holder.additionalInfo.text =
                        "Temperatura Máxima: ${if (!temperaturaMaxima.isNaN()) "$temperaturaMaxima°C" else "N/A"}\n" +
                                "Temperatura Mínima: ${if (!temperaturaMinima.isNaN()) "$temperaturaMinima°C" else "N/A"}\n" +
                                "Fecha: $fechaActual"
                }

                // Mostrar datos para "Humedad/Suelo"
                "Humedad/Suelo" -> {
                    // This branch reads a single percentage field. The thermal image is hidden so
                    // a recycled thermal row does not keep its picture.
                    val sueloHumedad = lastRecord.optDouble("suelo_humedad", Double.NaN)
                    holder.additionalInfo.text =
                        "Humedad: ${if (!sueloHumedad.isNaN()) "$sueloHumedad%" else "N/A"}\n" +
                                "Fecha: $fechaActual"
                    holder.imageThermal.visibility = View.GONE // Ocultar imagen térmica si no aplica

                    holder.pilavoltTextView.text = if (!pilavolt.isNaN()) "Batería: $pilavolt V" else "Batería: N/A"

                    if (pilavolt.isNaN() || pilavolt < 4) {
                        holder.batteryIcon.visibility = View.VISIBLE  // Muestra el icono
                    } else {
                        holder.batteryIcon.visibility = View.GONE     // Oculta el icono
                    }
                }

                // Mostrar datos para "Temp/Hum"
                "Temp/Hum" -> {
                    // Reads the same "temperatura" and "humedad" keys as the NPK branch, but shows
                    // only these two values.
                    val temperatura = lastRecord.optDouble("temperatura", Double.NaN)
                    val humedad = lastRecord.optDouble("humedad", Double.NaN)
                    holder.additionalInfo.text =
                        "Temperatura: ${if (!temperatura.isNaN()) "$temperatura °C" else "N/A"}\n" +
                                "Humedad: ${if (!humedad.isNaN()) "$humedad%" else "N/A"}\n" +
                                "Fecha: $fechaActual"
                    holder.imageThermal.visibility = View.GONE // Ocultar imagen térmica si no aplica

                    holder.pilavoltTextView.text = if (!pilavolt.isNaN()) "Batería: $pilavolt V" else "Batería: N/A"

                    if (pilavolt.isNaN() || pilavolt < 4) {
                        holder.batteryIcon.visibility = View.VISIBLE  // Muestra el icono
                    } else {
                        holder.batteryIcon.visibility = View.GONE     // Oculta el icono
                    }
                }

                // Mostrar datos para "Rele/Activador4"
                "Rele/Activador4" -> {
                    // Relay states are shown as the raw text stored in the record, or "N/A" when a
                    // key is absent.
                    val rele1 = lastRecord.optString("relex4_r1", "N/A")
                    val rele2 = lastRecord.optString("relex4_r2", "N/A")
                    val rele3 = lastRecord.optString("relex4_r3", "N/A")
                    val rele4 = lastRecord.optString("relex4_r4", "N/A")
                    // Nombre de los relés
                    val releNames = lastRecord.optJSONObject("rele_names")
                    // A missing rele_names object and an empty name both end as "Sin Nombre". The
                    // safe call yields null in the first case, and takeIf rejects "" in the
                    // second.
                    val nombreRele1 = releNames?.optString("nombre_r1", "Sin Nombre")?.takeIf { it.isNotEmpty() } ?: "Sin Nombre"
                    val nombreRele2 = releNames?.optString("nombre_r2", "Sin Nombre")?.takeIf { it.isNotEmpty() } ?: "Sin Nombre"
                    val nombreRele3 = releNames?.optString("nombre_r3", "Sin Nombre")?.takeIf { it.isNotEmpty() } ?: "Sin Nombre"
                    val nombreRele4 = releNames?.optString("nombre_r4", "Sin Nombre")?.takeIf { it.isNotEmpty() } ?: "Sin Nombre"
                    holder.additionalInfo.text =
                        "Relé 1 / $nombreRele1: $rele1\n" +
                                "Relé 2 / $nombreRele2: $rele2\n" +
                                "Relé 3 / $nombreRele3: $rele3\n" +
                                "Relé 4 / $nombreRele4: $rele4\n" +
                                "Fecha: $fechaActual"
                    holder.imageThermal.visibility = View.GONE // Ocultar imagen térmica si no aplica

                    holder.pilavoltTextView.text = if (!pilavolt.isNaN()) "Batería: $pilavolt V" else "Batería: N/A"

                    if (pilavolt.isNaN() || pilavolt < 4) {
                        holder.batteryIcon.visibility = View.VISIBLE  // Muestra el icono
                    } else {
                        holder.batteryIcon.visibility = View.GONE     // Oculta el icono
                    }
                }
                // Mostrar datos para "LiquidoFlujo"
                "LiquidoFlujo" -> {
                    // The volume is labelled per minute and the total in litres. Each shows "N/A"
                    // independently when missing.
                    val volumenLitros = lastRecord.optDouble("volumen_litros", Double.NaN)
                    val totalLitros = lastRecord.optDouble("total_litros", Double.NaN)
                    holder.additionalInfo.text =
                        "Volumen: ${if (!volumenLitros.isNaN()) "$volumenLitros L/M" else "N/A"}\n" +
                                "Total: ${if (!totalLitros.isNaN()) "$totalLitros L" else "N/A"}\n" +
                                "Fecha: $fechaActual"
                    holder.imageThermal.visibility = View.GONE // Ocultar imagen térmica si no aplica

                    holder.pilavoltTextView.text = if (!pilavolt.isNaN()) "Batería: $pilavolt V" else "Batería: N/A"

                    if (pilavolt.isNaN() || pilavolt < 4) {
                        holder.batteryIcon.visibility = View.VISIBLE  // Muestra el icono
                    } else {
                        holder.batteryIcon.visibility = View.GONE     // Oculta el icono
                    }
                }
                // Mostrar datos para "CorrienteCA/CC"
                "CorrienteCA/CC" -> {
                    // The same layout is used for AC and DC functions; the unit is always amperes.
                    val corriente = lastRecord.optDouble("corriente", Double.NaN)
                    holder.additionalInfo.text =
                        "Corriente: ${if (!corriente.isNaN()) "$corriente A" else "N/A"}\n" +
                                "Fecha: $fechaActual"
                    holder.imageThermal.visibility = View.GONE // Ocultar imagen térmica si no aplica

                    holder.pilavoltTextView.text = if (!pilavolt.isNaN()) "Batería: $pilavolt V" else "Batería: N/A"

                    if (pilavolt.isNaN() || pilavolt < 4) {
                        holder.batteryIcon.visibility = View.VISIBLE  // Muestra el icono
                    } else {
                        holder.batteryIcon.visibility = View.GONE     // Oculta el icono
                    }
                }
                // Mostrar datos para "PotenciaCA"
                "PotenciaCA" -> {
                    // The power value is read from the "tpotencia" key and labelled in watts.
                    val tpotencia = lastRecord.optDouble("tpotencia", Double.NaN)
                    holder.additionalInfo.text =
                        "PotenciaCA: ${if (!tpotencia.isNaN()) "$tpotencia W" else "N/A"}\n" +
                                "Fecha: $fechaActual"
                    holder.imageThermal.visibility = View.GONE // Ocultar imagen térmica si no aplica

                    holder.pilavoltTextView.text = if (!pilavolt.isNaN()) "Batería: $pilavolt V" else "Batería: N/A"

                    if (pilavolt.isNaN() || pilavolt < 4) {
                        holder.batteryIcon.visibility = View.VISIBLE  // Muestra el icono
                    } else {
                        holder.batteryIcon.visibility = View.GONE     // Oculta el icono
                    }
                }
                "Temperatura" -> {
                    // Shows only the temperature value, with the same "N/A" fallback as the other
                    // branches.
                    val temperatura = lastRecord.optDouble("temperatura", Double.NaN)
                    holder.additionalInfo.text =
                        "Temperatura: ${if (!temperatura.isNaN()) "$temperatura °C" else "N/A"}\n" +
                                "Fecha: $fechaActual"
                    holder.imageThermal.visibility = View.GONE // Ocultar imagen térmica si no aplica

                    holder.pilavoltTextView.text = if (!pilavolt.isNaN()) "Batería: $pilavolt V" else "Batería: N/A"

                    if (pilavolt.isNaN() || pilavolt < 4) {
                        holder.batteryIcon.visibility = View.VISIBLE  // Muestra el icono
                    } else {
                        holder.batteryIcon.visibility = View.GONE     // Oculta el icono
                    }
                }
                // Mostrar datos para "Otros"
                "Otros" -> {
                    // Read as strings, so any JSON value prints in its text form. A double tap
                    // opens nothing for this function.
                    val ingreso = lastRecord.optString("ingreso", "N/A")
                    val egreso = lastRecord.optString("egreso", "N/A")
                    holder.additionalInfo.text =
                        "Ingreso: $ingreso\n" +
                                "Egreso: $egreso\n" +
                                "Fecha: $fechaActual"
                    holder.imageThermal.visibility = View.GONE // Ocultar imagen térmica si no aplica

                    holder.pilavoltTextView.text = if (!pilavolt.isNaN()) "Batería: $pilavolt V" else "Batería: N/A"

                    if (pilavolt.isNaN() || pilavolt < 4) {
                        holder.batteryIcon.visibility = View.VISIBLE  // Muestra el icono
                    } else {
                        holder.batteryIcon.visibility = View.GONE     // Oculta el icono
                    }
                }

                // Mostrar datos para "NPK/Suelo"
                "NPK/Suelo" -> {
                    // Seven numeric fields are read, each shown as "N/A" independently when
                    // missing, so a partial record still shows the readings it has.
                    val temperatura = lastRecord.optDouble("temperatura", Double.NaN)
                    val humedad = lastRecord.optDouble("humedad", Double.NaN)
                    val conductividad = lastRecord.optDouble("conductividad", Double.NaN)
                    val ph = lastRecord.optDouble("ph", Double.NaN)
                    val nitrogeno = lastRecord.optDouble("nitrogeno", Double.NaN)
                    val fosforo = lastRecord.optDouble("fosforo", Double.NaN)
                    val potasio = lastRecord.optDouble("potasio", Double.NaN)

                    holder.additionalInfo.text =
                        "Temperatura: ${if (!temperatura.isNaN()) "$temperatura °C" else "N/A"}\n" +
                                "Humedad: ${if (!humedad.isNaN()) "$humedad%" else "N/A"}\n" +
                                "Conductividad: ${if (!conductividad.isNaN()) "$conductividad mg/kg" else "N/A"}\n" +
                                "Ph: ${if (!ph.isNaN()) "$ph" else "N/A"}\n" +
                                "Nitrogeno: ${if (!nitrogeno.isNaN()) "$nitrogeno mg/kg" else "N/A"}\n" +
                                "Fosforo: ${if (!fosforo.isNaN()) "$fosforo mg/kg" else "N/A"}\n" +
                                "Potasio: ${if (!potasio.isNaN()) "$potasio mg/kg" else "N/A"}\n" +
                                "Fecha: $fechaActual"
                    holder.imageThermal.visibility = View.GONE // Ocultar imagen térmica si no aplica

                    holder.pilavoltTextView.text = if (!pilavolt.isNaN()) "Batería: $pilavolt V" else "Batería: N/A"

                    if (pilavolt.isNaN() || pilavolt < 4) {
                        holder.batteryIcon.visibility = View.VISIBLE  // Muestra el icono
                    } else {
                        holder.batteryIcon.visibility = View.GONE     // Oculta el icono
                    }
                }
                // Caso por defecto si no coincide con ninguna función conocida
                else -> {
                    // Unknown funcion values land here. They still get the age colour and the
                    // battery row, but no readings.
                    holder.additionalInfo.text = "Sin registros adicionales"
                    holder.imageThermal.visibility = View.GONE

                    holder.pilavoltTextView.text = if (!pilavolt.isNaN()) "Batería: $pilavolt V" else "Batería: N/A"

                    if (pilavolt.isNaN() || pilavolt < 4) {
                        holder.batteryIcon.visibility = View.VISIBLE  // Muestra el icono
                    } else {
                        holder.batteryIcon.visibility = View.GONE     // Oculta el icono
                    }
                }
            }
        } else {
            // Si no hay registros, aplicar color rojo por defecto
            holder.cardView.setCardBackgroundColor(Color.parseColor("#f24c28"))
            // With no lastRecord the battery icon is hidden, unlike the record branches, where a
            // missing voltage shows it.
            holder.additionalInfo.setText("No hay registros")
            holder.imageThermal.visibility = View.GONE

            holder.pilavoltTextView.text = "Batería: N/A"
            holder.batteryIcon.visibility = View.GONE
        }

        // A new detector and listener are built on every full bind and replace the previous one on
        // the recycled view, so the closure always sees the item bound here now.
        val gestureDetector = GestureDetector(
            holder.itemView.context,
            object : GestureDetector.SimpleOnGestureListener() {
                // Runs only on a detected double tap. A user whose cargo is exactly "Tecnico" has
                // the tap consumed with nothing opened. Otherwise funcion picks an options screen,
                // and the else arm returns from onDoubleTap itself, so "Otros" and unknown
                // functions also open nothing.
                override fun onDoubleTap(e: MotionEvent): Boolean {
                    // Validar el cargo del usuario antes de proceder
                    if (macItem.cargo == "Tecnico") {
                        // Si el usuario tiene el cargo de Técnico, no abrir ninguna ventana
                        return true
                    }

                    // Crear base del intent dependiendo de la función
                    val intent = when (macItem.funcion) {
                        "Imagen/termica" -> Intent(context, ImagenTermicaOpciones::class.java)
                        "Humedad/Suelo" -> Intent(context, SuelohumOpciones::class.java)
                        "Temp/Hum" -> Intent(context, TempHumOpciones::class.java)
                        "Rele/Activador4" -> Intent(context, Relex4Opciones::class.java)
                        "LiquidoFlujo" -> Intent(context, LiquidoFlujoOpciones::class.java)
                        "CorrienteCA/CC" -> Intent(context, CorrienteOpciones::class.java)
                        "PotenciaCA" -> Intent(context, PotenciaCAOpciones::class.java)
                        "Temperatura" -> Intent(context, Temp_sensorOpciones::class.java)
                        "NPK/Suelo" -> Intent(context, NpkSueloOpciones::class.java)
                        else -> return true // Para "Otros" u otras funciones no necesarias
                    }

                    // Agregar datos extra al intent
                    intent.putExtra("mac", macItem.mac)
                    // These four values are the only data handed to the opened screen, under the
                    // keys written here.
                    intent.putExtra("funcion", macItem.funcion)
                    intent.putExtra("nombre", macItem.nombre)
                    intent.putExtra("nombre_cliente", macItem.nombreCliente)

                    // Iniciar la actividad correspondiente
                    ContextCompat.startActivity(context, intent, null)

                    // Returning true marks the double tap as handled by this listener.
                    return true
                }
            }
        )

        // Asignar el gesto de doble pulsación a la vista completa del ítem (itemView)
        holder.itemView.setOnTouchListener { _, event ->
            gestureDetector.onTouchEvent(event)
            // Returning true consumes every touch on the row, so the view's own click and
            // long-click handling does not run. The detector is the only input path for the item.
            true
        }
    }

    /**
     * When payloads are present, only the bell or net icon is updated from the maps. Text, colour
     * and image stay as they are, and no request is started, so a network response does not
     * trigger another request through this path. With no payloads, the base class forwards to the
     * full bind.
     */
    override fun onBindViewHolder(holder: MacViewHolder, position: Int, payloads: MutableList<Any>) {
        val macItem = macList[position]
        if (payloads.isNotEmpty()) {
            for (payload in payloads) {
                // Payloads are the companion strings, compared by equality. Any other payload
                // value is ignored and the row keeps its current state.
                if (payload == PAYLOAD_UPDATE_BELL) {
                    // Actualizamos la visibilidad de la campana utilizando el mapa
                    val bellState = bellStatesMap[macItem.mac] ?: false
                    holder.bell.visibility = if (bellState) View.VISIBLE else View.GONE
                    Log.d("MacListAdapter", "Updated bell visibility for MAC: ${macItem.mac}")
                } else if (payload == PAYLOAD_UPDATE_NET_ICON) {
                    // Actualizamos el icono de "net" usando el mapa de relés
                    val relayStateExists = relayStatesMap[macItem.mac] ?: false
                    holder.netIcon.visibility = if (relayStateExists) View.VISIBLE else View.GONE
                    Log.d("MacListAdapter", "Updated net icon visibility for MAC: ${macItem.mac}")
                }
            }
        } else {
            // This is the path taken for plain notifyItemChanged calls or when RecyclerView drops
            // the payloads.
            super.onBindViewHolder(holder, position, payloads)
        }
    }


    override fun getItemCount(): Int {
        // The size comes from the list given to the constructor; the adapter itself never adds or
        // removes items.
        return macList.size
    }

    // Función para obtener el estado de alarma de la base de datos
    private fun obtenerEstadoAlarma(macItem: MacItem, position: Int) {
        // POSTs user_id and mac as form fields. The reply is read as JSON with integer
        // alarma_activada and alarma_inactivo, each defaulting to 0 when absent.
        val url = "https://sensores.example/android_mysql/obtener_estado_alarma.php"
        val formBody = FormBody.Builder()
            .add("user_id", userId)
            .add("mac", macItem.mac)
            .build()

        val request = Request.Builder()
            .url(url)
            .post(formBody)
            .build()

        // Marked pending before enqueue, so a bind during the call skips starting another. Every
        // exit path below removes the mark, including a null body and a JSON error, which is
        // caught before the final removal.
        requestingAlarms.add(macItem.mac)
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // A network failure leaves the cached bell state unchanged and only frees the MAC
                // for the next bind to retry.
                requestingAlarms.remove(macItem.mac)
                Log.e("MacListAdapter", "Error en obtenerEstadoAlarma para MAC: ${macItem.mac}, Error: ${e.message}")
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    // Returning here still closes the response, because use wraps the block in
                    // try/finally.
                    if (!response.isSuccessful) {
                        requestingAlarms.remove(macItem.mac)
                        Log.e("MacListAdapter", "Respuesta no exitosa en obtenerEstadoAlarma para MAC: ${macItem.mac}")
                        return
                    }
                    val responseData = response.body?.string()
                    responseData?.let {
                        try {
                            val json = JSONObject(it)
                            val alarmaActivada = json.optInt("alarma_activada", 0)
                            val alarmaInactivo = json.optInt("alarma_inactivo", 0)

                            // Actualizamos el mapa de estados de la campana
                            val newBellState = (alarmaActivada == 1 || alarmaInactivo == 1)
                            // The bell shows if either flag is exactly 1, so activada 0 with
                            // inactivo 1 gives true. The map is written before the post, so the
                            // payload bind reads the new value.
                            bellStatesMap[macItem.mac] = newBellState

                            // Notificar con payload específico para actualizar solo la campana
                            handler.post {
                                // Runs on the main thread and uses the position captured when the
                                // request started, so only that row is refreshed with the bell
                                // payload.
                                notifyItemChanged(position, PAYLOAD_UPDATE_BELL)
                                Log.d("MacListAdapter", "Bell visibility updated for MAC: ${macItem.mac}")
                            }
                            // Written on the network thread after the post is queued.
                            // lastAlarmaState takes the larger flag, so flags 0 and 1 give 1, and
                            // both 0 give 0.
                            macItem.alarmaActivada = alarmaActivada
                            macItem.alarmaInactivo = alarmaInactivo
                            macItem.lastAlarmaState = maxOf(alarmaActivada, alarmaInactivo)
                        } catch (e: Exception) {
                            Log.e("MacListAdapter", "Error al parsear JSON en obtenerEstadoAlarma para MAC: ${macItem.mac}")
                        }
                    }
                    requestingAlarms.remove(macItem.mac)
                }
            }
        })
    }

    // Relex
    private fun checkRelayStatesAccion(macItem: MacItem, position: Int) {
        // Has the same shape as obtenerEstadoAlarma, but reads a boolean "exists" that defaults to
        // false when absent, and refreshes the net icon instead of the bell.
        val url = "https://sensores.example/android_mysql/relex4_verificar_relay_states_accion.php"
        val formBody = FormBody.Builder()
            .add("user_id", userId)
            .add("mac", macItem.mac)
            .build()

        val request = Request.Builder()
            .url(url)
            .post(formBody)
            .build()

        // Must be added before enqueue. If it were added after, a fast callback could remove it
        // first and leave the MAC marked pending forever, blocking all later checks.
        requestingRelayStates.add(macItem.mac)
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                requestingRelayStates.remove(macItem.mac)
                Log.e("MacListAdapter", "Error en checkRelayStatesAccion para MAC: ${macItem.mac}, Error: ${e.message}")
            }

            override fun onResponse(call: Call, response: Response) {
                response.use {
                    if (!response.isSuccessful) {
                        requestingRelayStates.remove(macItem.mac)
                        Log.e("MacListAdapter", "Respuesta no exitosa en checkRelayStatesAccion para MAC: ${macItem.mac}")
                        return
                    }
                    val responseData = response.body?.string()
                    responseData?.let {
                        try {
                            val json = JSONObject(it)
                            // A response without "exists" stores false, which hides the icon even
                            // if an earlier response had shown it.
                            val exists = json.optBoolean("exists", false)

                            // Actualizamos el mapa en lugar del modelo
                            relayStatesMap[macItem.mac] = exists

                            // Notificar con payload específico para actualizar solo el icono de net
                            handler.post {
                                // Sends only the net-icon payload, so the bell and card contents
                                // of that row are left alone.
                                notifyItemChanged(position, PAYLOAD_UPDATE_NET_ICON)
                                Log.d("MacListAdapter", "Net icon visibility updated for MAC: ${macItem.mac}")
                            }
                        } catch (e: Exception) {
                            Log.e("MacListAdapter", "Error al parsear JSON en checkRelayStatesAccion para MAC: ${macItem.mac}")
                        }
                    }
                    requestingRelayStates.remove(macItem.mac)
                }
            }
        })
    }

// Función para generar la imagen a partir de los datos
    private fun generateThermalImage(pixelData: List<Float>): Bitmap {
        // Fixed 8x8 grid, so only the first 64 values are drawn, in row-major order (index = y*8 +
        // x). Any extra values still count toward the min and max.
        val width = 8
        val height = 8
        // The 8x8 source is scaled 20 times without filtering, so each reading becomes a sharp
        // 20x20 block rather than a blurred gradient.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        // Valores por defecto si la lista está vacía; los píxeles que faltan toman la mínima
        val minTemp = pixelData.minOrNull() ?: 0f
        // An empty list gives 0 and 1, so the range is 1 and every padded pixel sits at 0, drawn
        // fully blue.
        val maxTemp = pixelData.maxOrNull() ?: 1f
        val tempRange = maxTemp - minTemp

        for (y in 0 until height) {
            for (x in 0 until width) {
                val index = y * width + x
                val temp = pixelData.getOrElse(index) { minTemp }
                // Each value is scaled into 0..1 against this image's own min and max, so colours
                // are relative within one frame, not absolute temperatures.
                val normalizedTemp = (temp - minTemp) / tempRange
                // Example: with min 20 and max 30, a value of 25 gives 0.5, and 0.5 times 255
                // truncates to 127.
                val colorValue = (normalizedTemp * 255).toInt()

                // Gradiente de colores (rojo a azul)
                val color = Color.rgb(colorValue, 0, 255 - colorValue)
                // The lowest reading comes out pure blue (0,0,255) and the highest pure red
                // (255,0,0). The value of 25 above gives rgb(127, 0, 128).
                bitmap.setPixel(x, y, color)
            }
        }

        // Escalar la imagen de 8x8 a 160x160 píxeles
        return Bitmap.createScaledBitmap(bitmap, width * 20, height * 20, false)
    }


    companion object {
        /**
         * Tokens passed to notifyItemChanged by the network callbacks and matched in the payload
         * overload. Both sides must use these same constants.
         */
        const val PAYLOAD_UPDATE_BELL = "payload_update_bell"
        // Constante para actualizar el icono de net
        const val PAYLOAD_UPDATE_NET_ICON = "payload_update_net_icon"
    }
}
