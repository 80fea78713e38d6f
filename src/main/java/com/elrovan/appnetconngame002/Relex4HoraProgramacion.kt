/*
 * One relay schedule entry: time, state, relay, optional date or weekday.
 */
package com.elrovan.appnetconngame002

data class Relex4HoraProgramacion(
    val id: Int,
    val hora: String,
    val estado: String,
    val rele:Int,
    val fecha: String?,
    val dia: String?

)
