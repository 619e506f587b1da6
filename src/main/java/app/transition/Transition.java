package app.transition;

public class Transition {

    @Override
    public String toString() {
        // Returns a fixed string; the class has no fields, so the output never varies.
        return "Transition{mName='null', mId=0}";
    }
}
