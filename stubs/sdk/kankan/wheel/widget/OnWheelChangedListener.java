// Stand-in for the android-wheel widget (kankan.wheel): told when a wheel turns to another item.
package kankan.wheel.widget;

public interface OnWheelChangedListener {

	void onChanged(WheelView wheel, int oldValue, int newValue);
}
