package app.transition;

/** One entry of transitions/transition_list.json: its name and its type code (MediaUtils.createEffect). */
public class Transition {

    public String name;
    public int id;

    @Override
    public String toString() {
        return "Transition{mName='" + name + "', mId=" + id + "}";
    }
}
