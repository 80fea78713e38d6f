package com.elrovan.appnetconngame002

data class ActionDetail(
    val value: Double?,
    val action: String?,
    val macRele: String?,   // MAC del relé
    val releNumero: Int?,   // Opcional, relé
    val type: String
)
