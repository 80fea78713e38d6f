package com.elrovan.appnetconngame002

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.util.Log

import androidx.core.app.NotificationCompat

class KeepAliveService : Service() {

    private val CHANNEL_ID = "keeplive_channel_id"
    private val NOTIFICATION_ID = 2

    override fun onCreate() {
        super.onCreate()
        // Going foreground in onCreate meets the Android 8+ rule that a service started with
        // startForegroundService calls startForeground within a few seconds.
        iniciarServicioEnPrimerPlano()
    }

    private fun iniciarServicioEnPrimerPlano() {
// Crear canal para notificaciones (Android 8+)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                "KeepAlive Channel",
                NotificationManager.IMPORTANCE_LOW
            )
            // The channel must exist before startForeground on Android 8+. Creating it again with
            // the same ID does not change its importance.
            getSystemService(NotificationManager::class.java)
                .createNotificationChannel(channel)
        }
// Crear notificación silenciosa
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle("Conexión activa con el servidor")
            .setContentText("Aguardando notificaciones...")
            .setSmallIcon(R.drawable.ic_net_notification)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .build()
// Iniciar como foreground service
        startForeground(NOTIFICATION_ID, notification)
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("KeepAliveService", "Servicio destruido")
// Reiniciar el servicio si fue destruido
        val restartServiceIntent = Intent(this, KeepAliveService::class.java)
        // Every destroy starts a fresh instance, so stopService alone does not keep this service
        // stopped. From API 31 a restart while the app is in the background throws instead.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(restartServiceIntent)
            } else {
                startService(restartServiceIntent)
            }
        } catch (e: IllegalStateException) {
            Log.w("KeepAliveService", "No se pudo reiniciar en segundo plano", e)
        }
    }

    /**
     * Started service only; binding is not supported.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
