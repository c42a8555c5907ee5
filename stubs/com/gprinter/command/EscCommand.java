// Stand-in for com.gprinter.command.EscCommand of the Gprinter printer SDK (not served by any registry).
// Only what the app calls: the ENABLE switch that LabelCommand.addTear takes.
package com.gprinter.command;

public class EscCommand {

    public enum ENABLE {
        ON("ON");

        final String value;

        ENABLE(String value) {
            this.value = value;
        }
    }
}
