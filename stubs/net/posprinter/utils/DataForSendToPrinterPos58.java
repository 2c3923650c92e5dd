// Stand-in for a printer SDK's ESC/POS command builder for 58 mm printers (not served by any
// registry here): only the commands the app sends, built from the ESC/POS command set.
package net.posprinter.utils;

public final class DataForSendToPrinterPos58 {
    private DataForSendToPrinterPos58() {
    }

    /** FS &amp;: enter Chinese character mode. */
    public static byte[] selectChineseCharModel() {
        return new byte[] {0x1C, 0x26};
    }

    /** ESC a n: justification, 0 left, 1 centre, 2 right. */
    public static byte[] selectAlignment(int n) {
        return new byte[] {0x1B, 0x61, (byte) n};
    }

    /** GS ! n: character size; high nibble is width times, low nibble height times (0x00 normal). */
    public static byte[] selectFont(int n) {
        return new byte[] {0x1D, 0x21, (byte) n};
    }

    /** ESC p m t1 t2: pulse cash drawer pin m for t1 x 2 ms on, t2 x 2 ms off. */
    public static byte[] creatCashboxContorlPulse(int m, int t1, int t2) {
        return new byte[] {0x1B, 0x70, (byte) m, (byte) t1, (byte) t2};
    }
}
