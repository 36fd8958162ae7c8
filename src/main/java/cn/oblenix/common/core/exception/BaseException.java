package cn.oblenix.common.core.exception;

/**
 * Wraps any failure (network, parsing, API) so listeners handle one error type.
 */
public class BaseException extends Exception {
    /**
     * The cause is kept, so getCause() gives the original failure.
     */
    public BaseException(Throwable cause) {
        super(cause);
    }
}
