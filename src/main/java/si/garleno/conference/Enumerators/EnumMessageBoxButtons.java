/*
 * Holds the enum naming which set of buttons a message box shows.
 */
package si.garleno.conference.Enumerators;

public final class EnumMessageBoxButtons {
    public enum MessageBoxButtons {
        None,
        CancelYes,
        Cancel,
        OK
    }
}
