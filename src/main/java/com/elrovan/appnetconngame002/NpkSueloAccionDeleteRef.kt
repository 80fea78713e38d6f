package com.elrovan.appnetconngame002

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Forwards each NpkSueloAccion to onAccionDelete; the receiver must be a NpkSueloAcciones, or the
 * cast throws.
 */
internal class NpkSueloAccionDeleteRef(receiver: Any) : FunctionReferenceImpl(
    1, receiver, NpkSueloAcciones::class.java, "onAccionDelete",
    "onAccionDelete(Lcom/elrovan/appnetconngame002/NpkSueloAccion;)V", 0
), Function1<NpkSueloAccion, Any?> {
    override fun invoke(p0: NpkSueloAccion) {
        (receiver as NpkSueloAcciones).onAccionDelete(p0)
    }
}
