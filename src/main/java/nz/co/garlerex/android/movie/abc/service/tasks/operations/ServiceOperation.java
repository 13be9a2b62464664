package nz.co.garlerex.android.movie.abc.service.tasks.operations;

import nz.co.garlerex.android.movie.abc.service.tasks.TaskSuccessState;

/**
 * A step of a service task; each step reports its outcome as an OperationResult.
 */
public interface ServiceOperation {

    final class OperationResult {
        private final String name;
        private final TaskSuccessState state;

        public OperationResult(String name, TaskSuccessState state) {
            this.name = name;
            this.state = state;
        }

        public String getName() {
            return name;
        }

        public TaskSuccessState getState() {
            return state;
        }
    }
}
