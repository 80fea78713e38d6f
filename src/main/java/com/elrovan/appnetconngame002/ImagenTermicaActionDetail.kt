package com.elrovan.appnetconngame002

/**
 * Only type is required; every other field may be null.
 */
data class ImagenTermicaActionDetail(
    val value: Double?,
    val action: String?,
    val macRele: String?,
    val releNumero: Int?,
    val type: String
)
