package com.elrovan.appnetconngame002

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Receives push messages, forwards new push tokens to the server and keeps KeepAliveService
 * running from the moment this service is created.
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {

    private val TAG = "MyFirebaseMsgService"

    override fun onCreate() {
        super.onCreate()
        iniciarKeepAliveService()
    }

    private fun iniciarKeepAliveService() {
        val intent = Intent(this, KeepAliveService::class.java)
        // From API 26 a background app must use startForegroundService, and KeepAliveService must
        // then call startForeground quickly or the system stops it.
        // From API 31 a start from the background (token refresh, normal-priority message) throws
        // instead; the service is then left for the next start.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent)
            } else {
                startService(intent)
            }
        } catch (e: IllegalStateException) {
            Log.w(TAG, "KeepAliveService no se pudo iniciar en segundo plano", e)
        }
    }

    /**
     * The token is sent only if a user id is already stored; otherwise it is logged and dropped,
     * with no retry here.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d(TAG, "Nuevo token recibido")

        // Enviar el token al servidor
        enviarTokenAlServidor(token)
    }

    /**
     * The data payload wins over the notification payload when both are present; a missing title
     * or body falls back to the default text, and a message with neither payload shows nothing.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Log.d(TAG, "Mensaje recibido de: ${remoteMessage.from}")

        // Verifica si hay datos en el mensaje
        if (remoteMessage.data.isNotEmpty()) {
            val titulo = remoteMessage.data["title"] ?: "Título por defecto"
            val mensaje = remoteMessage.data["body"] ?: "Mensaje por defecto"
            Log.d(TAG, "Datos recibidos: $titulo - $mensaje")
            mostrarNotificacion(titulo, mensaje) // Muestra la notificación con los datos
        } else if (remoteMessage.notification != null) {
            // Si no hay datos pero sí una notificación, utiliza la notificación
            val titulo = remoteMessage.notification?.title ?: "Título por defecto"
            val mensaje = remoteMessage.notification?.body ?: "Mensaje por defecto"
            Log.d(TAG, "Notificación: $titulo - $mensaje")
            mostrarNotificacion(titulo, mensaje)
        }
    }

    /**
     * An empty user id skips the request entirely, so the server never receives a token without an
     * owner.
     */
    private fun enviarTokenAlServidor(token: String) {
        val userId = obtenerUserId()
        if (userId.isNotEmpty()) {
            val url = "https://api.example/android_mysql/guardar_token.php"

            // Crear el cuerpo de la solicitud POST usando FormBody
            val requestBody = FormBody.Builder()
                .add("user_id", userId)
                .add("token", token)
                .build()

            // Crear la solicitud HTTP
            val request = Request.Builder()
                .url(url)
                .post(requestBody)
                .build()

            // Inicializar el cliente OkHttp
            val client = OkHttpClient()

            // Ejecutar la solicitud en un hilo de segundo plano
            client.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    // Manejar el error de la solicitud
                    Log.e(TAG, "Error al enviar el token al servidor", e)
                }

                // The response is closed by use in both branches; a non-2xx status is only logged
                // and is not retried.
                override fun onResponse(call: Call, response: Response) {
                    response.use {
                        if (!response.isSuccessful) {
                            Log.e(TAG, "Error al enviar el token al servidor: ${response.message}")
                        } else {
                            Log.d(TAG, "Token enviado exitosamente al servidor")
                        }
                    }
                }
            })
        } else {
            Log.e(TAG, "No se pudo enviar el token al servidor: user_id es vacío")
        }
    }

    /**
     * Returns an empty string when no user id has been saved, which callers treat as "no user".
     */
    private fun obtenerUserId(): String {
        val sharedPrefs = getSharedPreferences("user_prefs", Context.MODE_PRIVATE)
        return sharedPrefs.getString("user_id", "") ?: ""
    }

    private fun mostrarNotificacion(titulo: String, mensaje: String) {
        val channelId = "my_channel_id"
        // The time in milliseconds is cut to its low 32 bits, so each notification usually gets a
        // new id and does not replace the last one; two within the same millisecond share an id.
        val notificationId = System.currentTimeMillis().toInt()

        // Crear una intención para abrir MainActivityPrincipal
        val intent = Intent(this, MainActivityPrincipal::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) // Limpia la pila de actividades
        }

        // PendingIntent para que se active cuando se toca la notificación
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            this,
            notificationId,
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        // Construir la notificación
        val builder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_net_notification)
            .setContentTitle(titulo)
            .setContentText(mensaje)
            .setStyle(NotificationCompat.BigTextStyle().bigText(mensaje))
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setContentIntent(pendingIntent) // Aquí añadimos el PendingIntent

        val notificationManager = NotificationManagerCompat.from(this)

        // Crear canal de notificación para Android 8.0+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName = "Mi Canal"
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(channelId, channelName, importance)
            // On API 26+ the channel must exist before notify; re-creating an existing id keeps
            // the user's settings, so the importance here only applies the first time.
            notificationManager.createNotificationChannel(channel)
        }

        // Mostrar la notificación
        notificationManager.notify(notificationId, builder.build())
    }

}
