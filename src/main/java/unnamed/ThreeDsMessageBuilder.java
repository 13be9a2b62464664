/*
 * Validates the fields of a 3-D Secure challenge response, gathering failed field names in a
 * SessionValueHolder. buildMessage first requires a completion indicator; when it is N, the
 * two-character ACS UI type picks extra checks layered on buildBaseMessage's common checks, and
 * any other indicator gets only the common checks. The two-argument constructor only checks that
 * the handler's digest name has a trailer entry, throwing IllegalArgumentException otherwise.
 */
package unnamed;

public final class ThreeDsMessageBuilder {

    public ThreeDsMessageBuilder() {
    }

    public ThreeDsMessageBuilder(DigestSpec digest, CcaHandler handler) {
        if (TrailerTable.trailers.get(handler.getDigestName()) == null) {
            throw new IllegalArgumentException("no valid trailer for digest: " + handler.getDigestName());
        }
    }

    public static SessionValueHolder buildMessage(
            AuthRequest authRequest
    ) {
        String currVal = authRequest.getAcsUiType();
        SessionValueHolder fields = new SessionValueHolder();

        // Without a completion indicator nothing else is checked and the holder comes back with
        // only that field flagged.
        if (!StringChecks.isNonEmpty(authRequest.getChallengeCompletionInd())) {
            fields.setValidity(false, "ChallengeCompletionInd");
        }

        if (fields.isValid()) {
            if (authRequest.getChallengeCompletionInd().equalsIgnoreCase("N")) {
                // the challenge is still open, so the ACS UI type decides which fields are required
                fields.setValidity(StringChecks.isLengthMatch(2, currVal));
                if (fields.isValid()) {
                    switch (currVal) {
                        // Each case starts from a fresh base message, so base and case-specific
                        // failures build up in one result and the local fields holder is dropped.
                        case "01": {
                            SessionValueHolder message = buildBaseMessage(authRequest);
                            // These texts are optional: an empty value passes, a present one must
                            // be valid.
                            if (!StringChecks.isEmptyOrValid(authRequest.getSubmitAuthenticationLabel())) {
                                message.setValidity(
                                        false, "SubmitAuthenticationLabel");
                            }
                            if (!StringChecks.isEmptyOrValid(authRequest.getChallengeInfoText())) {
                                message.setValidity(false, "ChallengeInfoText");
                            }
                            return message;
                        }
                        case "02":
                        case "03": {
                            SessionValueHolder message = buildBaseMessage(authRequest);
                            if (!StringChecks.isEmptyOrValid(authRequest.getChallengeInfoText())) {
                                message.setValidity(
                                        false,
                                        "ChallengeInfoText");
                            }
                            if (!StringChecks.isEmptyOrValid(authRequest.getSubmitAuthenticationLabel())) {
                                message.setValidity(
                                        false,
                                        "SubmitAuthenticationLabel");
                            }
                            // UI types 02 and 03 need at least one selectable choice; an empty
                            // list flags ChallengeSelectInfo.
                            if (authRequest.getChallengeSelectInfo().size() <= 0) {
                                message.setValidity(
                                        false,
                                        "ChallengeSelectInfo");
                            }
                            return message;
                        }
                        case "04": {
                            SessionValueHolder message = buildBaseMessage(authRequest);
                            if (!StringChecks.isEmptyOrValid(authRequest.getChallengeInfoText())) {
                                message.setValidity(false, "ChallengeInfoText");
                            }
                            // Unlike the optional texts, the continue label must be non-empty.
                            if (!StringChecks.isNonEmpty(authRequest.getOobContinueLabel())) {
                                message.setValidity(
                                        false, "OobContinueLabel");
                            }
                            return message;
                        }
                        case "05": {
                            SessionValueHolder message = buildBaseMessage(authRequest);
                            // Validity and the field name are set in two separate calls here.
                            if (!StringChecks.isNonEmpty(authRequest.getAcsHtml())) {
                                message.setValidity(
                                        false);
                                message.setInvalidField("AcsHTML");
                            }
                            return message;
                        }
                        // Other two-character types, such as "06", get only the base checks.
                        default:
                            return buildBaseMessage(authRequest);
                    }
                }
                fields.setInvalidField("AcsUiType");
                return fields;
            }
            // Any indicator other than N, such as Y, skips the UI-type checks entirely.
            return buildBaseMessage(authRequest);
        }

        return fields;
    }

    public static int stepCounter;
    public static int branchCounter = 1;

    /**
     * Checks the fields every response needs without stopping early, so one call can flag several
     * names; transaction status is required, as exactly one character, only when the indicator is
     * Y.
     */
    public static SessionValueHolder buildBaseMessage(AuthRequest authRequest){
        SessionValueHolder fields = new SessionValueHolder();

        if (!StringChecks.isNonEmpty(authRequest.getThreeDsServerTransId())) {
            fields.setValidity(false, "ThreeDSServerTransID");
        }
        if (!StringChecks.isNonEmpty(authRequest.getAcsCounterAtoS())) {
            fields.setValidity(false, "AcsCounterAtoS");
        }

        if (!StringChecks.isNonEmpty(authRequest.getAcsTransId())) {
            fields.setValidity(false, "AcsTransID");
        }

        if (!StringChecks.isNonEmpty(authRequest.getChallengeCompletionInd())){
            fields.setValidity(false, "ChallengeCompletionInd");
        } else if (authRequest.getChallengeCompletionInd().equalsIgnoreCase("Y")) {
            if (!StringChecks.isLengthMatch(1, authRequest.getTransStatus())) {
                fields.setValidity(false, "TransStatus");
            }
        }

        if (!StringChecks.isNonEmpty(authRequest.getMessageVersion())) {
            fields.setValidity(false, "MessageVersion");
        }
        if (!StringChecks.isNonEmpty(authRequest.getSdkTransId())) {
            fields.setValidity(false, "SdkTransID");
        }

        return fields;
    }
}
