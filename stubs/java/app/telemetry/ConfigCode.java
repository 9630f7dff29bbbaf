// Stand-in for the bundled measurement library's enum that app/telemetry/EnumVerifier checks (not served). Its
// constants are not known here (nothing in the app names one), so this copy lists none and forNumber finds none.
package app.telemetry;

public enum ConfigCode {
    ;

    private final int number;

    ConfigCode(int number) {
        this.number = number;
    }

    public static ConfigCode forNumber(int number) {
        for (ConfigCode code : values()) {
            if (code.number == number) {
                return code;
            }
        }
        return null;
    }
}
