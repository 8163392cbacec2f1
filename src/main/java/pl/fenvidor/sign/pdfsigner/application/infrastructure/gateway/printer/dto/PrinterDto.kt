/*
 * Describes one printer by a required id, with the other fields null when absent.
 */
package pl.fenvidor.sign.pdfsigner.application.infrastructure.gateway.printer.dto

import androidx.annotation.Keep

@Keep
data class PrinterDto(
    val id: String,
    val name: String? = null,
    val title: String? = null,
    val unitName: String? = null
)
