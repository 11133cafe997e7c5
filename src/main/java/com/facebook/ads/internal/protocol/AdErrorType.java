package com.facebook.ads.internal.protocol;

/**
 * The kinds of ad load errors. The ad server names a kind by its code in an error answer.
 */
public enum AdErrorType {
    /**
     * Codes must stay unique, because adErrorTypeFromCode returns the first constant whose code
     * matches.
     */
    NETWORK_ERROR(1000, "Network Error"),
    NO_FILL(1001, "No Fill"),
    LOAD_TOO_FREQUENTLY(1002, "Ad was re-loaded too frequently"),
    ERROR_MESSAGE(2000, "Server Error"),
    AD_REQUEST_FAILED(2001, "Ad request failed"),
    UNKNOWN_RESPONSE(2002, "Unknown response"),
    PARSER_FAILURE(2003, "Failed to parse the response");

    private final int errorCode;
    private final String defaultErrorMessage;

    AdErrorType(int errorCode, String defaultErrorMessage) {
        this.errorCode = errorCode;
        this.defaultErrorMessage = defaultErrorMessage;
    }

    public String getDefaultErrorMessage() {
        return defaultErrorMessage;
    }

    /** The kind with this code, or the fallback when no kind has it. */
    public static AdErrorType adErrorTypeFromCode(int code, AdErrorType fallback) {
        // A linear scan; an unknown code such as 999 yields the fallback, which may itself be
        // null.
        for (AdErrorType type : values()) {
            if (type.errorCode == code) {
                return type;
            }
        }
        return fallback;
    }
}
