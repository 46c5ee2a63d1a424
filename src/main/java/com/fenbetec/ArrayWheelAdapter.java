package com.fenbetec;

/**
 * Supplies a WheelView with the entries of an array, shown as their toString().
 */
public class ArrayWheelAdapter {

	private final Object[] items;

	public ArrayWheelAdapter(Object[] items) {
		this.items = items;
	}

	public int getItemsCount() {
		return items.length;
	}

	/**
	 * Null for an index outside the array.
	 */
	public String getItem(int index) {
		if (index >= 0 && index < items.length) {
			return items[index].toString();
		}
		return null;
	}
}
