// Stand-in for the tourguide library's Sequence (the library is not served by any registry):
// the ordered tour steps; a tap on the overlay goes on to the next one.
package tourguide.tourguide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Sequence {
    public enum ContinueMethod { Overlay }

    final List<ChainTourGuide> steps;

    private Sequence(List<ChainTourGuide> steps) {
        this.steps = steps;
    }

    public static class SequenceBuilder {
        private final List<ChainTourGuide> steps = new ArrayList<>();

        public SequenceBuilder add(ChainTourGuide... guides) {
            steps.addAll(Arrays.asList(guides));
            return this;
        }

        /** No pointer is drawn by this stand-in; callers pass null. */
        public SequenceBuilder setDefaultPointer(Object pointer) {
            return this;
        }

        /** Only a tap on the overlay goes on. */
        public SequenceBuilder setContinueMethod(ContinueMethod continueMethod) {
            return this;
        }

        public Sequence build() {
            return new Sequence(steps);
        }
    }
}
