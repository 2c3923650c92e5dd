package com.melledor.biz.library

/**
 * Receipt paper widths the templates lay out for; UNKNOW is a printer not yet chosen.
 */
enum class PrinterType {
    UNKNOW,
    /**
     * The tests lay 58 out in 32 columns and 80 in 48.
     */
    POS_58,
    POS_76,
    POS_80
}
