/*
 * Validates each emitted text input, then sends a ValidationResult to the view model's events. The
 * input is trimmed, emails are checked against a pattern, and empty input is checked against the
 * required rule. The shared state moves to VALIDATING and then to VALID or INVALID.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

public final class ValidationCollector implements FlowCollector {
    public final Listener2 validationState;

    public final ValidationViewModel viewModel;

    public ValidationCollector(Listener2 validationState, ValidationViewModel viewModel) {
        this.validationState = validationState;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        String input = (String) o;

        boolean tracked;
        // Example: "" with a null state gives tracked = false and the state stays null; "" with a
        // prior VALID state is still tracked and updated.
        if (!(input.length() > 0) && ((StateHolder) this.validationState).getValue() == null) {
            tracked = false;
        } else {
            tracked = true;
        }

        boolean valid = true;
        if (tracked) {

            StateHolder state;
            Object current;
            // Retries until the write lands, even if another writer changes the value between
            // getValue and compareAndSet.
            do {
                state = (StateHolder) this.validationState;
                current = state.getValue();
            } while (!state.compareAndSet(current, ValidationViewModel.State.VALIDATING));
        }

        String trimmed = StringUtils.trim(input).toString();
        ValidationViewModel viewModel = this.viewModel;
        ParameterizedDeclaration config = viewModel.config;

        if (trimmed != null && trimmed.length() != 0) {
            InputType type = ((TextValidationConfig) config).inputType;
            switch (type) {
                case EMAIL:
                    valid = new TextPattern("^[^@\\s]+@[^@\\s]+\\.[^@\\s.]+$").matches(trimmed);
                    break;
                case NUMBER:
                // These types accept any non-empty trimmed text.
                case TEXT:
                case TEXT_MULTILINE:
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        } else {
            // Input that is empty after trimming is valid only when the field is not required; "
            // " with required set gives INVALID.
            valid = false;
            if (!((TextValidationConfig) config).requiredRule.required) {
                valid = true;
            }
        }

        if (tracked) {
            StateHolder state;
            Object current;

            do {
                state = (StateHolder) this.validationState;
                current = state.getValue();
            } while (!state.compareAndSet(current,
                    valid ? ValidationViewModel.State.VALID : ValidationViewModel.State.INVALID));
        }

        ValidationResult result = new ValidationResult(viewModel, input, valid, trimmed);
        viewModel.events.send(result);
        return EmptyResult.INSTANCE;
    }
}
