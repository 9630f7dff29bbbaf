// Stand-in for the bundled Guava copy's overflow check (MathPreconditions, package-private in Guava).
package recaptcha;

public final class Preconditions {
    public static void check(boolean condition, String methodName, long a, long b) {
        if (!condition) {
            throw new ArithmeticException("overflow: " + methodName + "(" + a + ", " + b + ")");
        }
    }
}
