/*
 * Builds a reducer-state update for a stored score, taking the score's ID, source and enabled
 * option from the owning ScoreStore's current state.
 */
package unnamed;

import com.urbanairship.json.JsonValue;

public final class ScoreUpdate extends Lambda implements Function1 {
    final int score;

    final ScoreStore owner;

    public ScoreUpdate(ScoreStore scoreStore, int i) {
        super(1);
        this.owner = scoreStore;
        this.score = i;
    }

    @Override
    public Object invoke(Object obj) {
        // Bridges the untyped Function1 call to the typed method below. The argument must be a
        // Reducer.State.
        return invoke((Reducer.State) obj);
    }

    public final Reducer.State invoke(Reducer.State state) {
        Checks.checkNotNull(state, "state");
        // The flag is true when the score is 0 or more, or when options are disabled. Score -1
        // with options enabled gives false.
        return state.update(new Scores.Update(((ScoreState) this.owner.state).config.id, Integer.valueOf(this.score), this.score > -1 || !((ScoreState) this.owner.state).options.enabled, ((ScoreState) this.owner.state).source, JsonValue.N(Integer.valueOf(this.score))));
    }
}
