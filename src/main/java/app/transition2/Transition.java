/*
 * Base for every transition here: it holds a name, an integer type, and a BaseFilter state that
 * subclasses create in createEffect. applyUniforms casts and dereferences state, so createEffect
 * must run first.
 */
package app.transition2;

import app.Renderer;
import app.filter.BaseFilter;

public abstract class Transition {

	public final String name;
	public final int type;

	public BaseFilter state;
	public Renderer renderer;

	public float progress;

	public Transition(String name, int type) {
		this.name = name;
		this.type = type;
	}

	@Override public String toString() {
		return "AbstractTransition{" +
				"mName='" + name + '\'' +
				", mType=" + type +
				'}';
	}

	public boolean isFullscreen() {
		return true;
	}

	public abstract void createEffect();

	/**
	 * Does nothing by default; subclasses with no shader settings keep this.
	 */
	public void applyUniforms() {
		//Apply uniform values to effect here!
	}
}
