/*
 * Appends an exception's class name and message to the caller's builder and returns the whole
 * text; a null message appears as null.
 */
package errors;

public final class ErrorFormatter {
    // 把异常的类名和信息接在前缀后面
    public static String format(Throwable throwable, StringBuilder builder) {
        builder.append(throwable.getClass().getName());
        builder.append(": ");
        builder.append(throwable.getMessage());
        return builder.toString();
    }
}
