package com.elrovan.appnetconngame002

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Forwards each NpkSueloAccion to onAccionEdit; the receiver must be a NpkSueloAcciones, or the
 * cast throws.
 */
internal class NpkSueloAccionEditRef(receiver: Any) : FunctionReferenceImpl(
    1, receiver, NpkSueloAcciones::class.java, "onAccionEdit",
    "onAccionEdit(Lcom/elrovan/appnetconngame002/NpkSueloAccion;)V", 0
), Function1<NpkSueloAccion, Any?> {
    override fun invoke(p0: NpkSueloAccion) {
        (receiver as NpkSueloAcciones).onAccionEdit(p0)
    }
}
