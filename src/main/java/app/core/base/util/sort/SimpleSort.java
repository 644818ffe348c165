package app.core.base.util.sort;

/**
 * Sorts an array in place by the subclass's compare: compare(a, b) is true when a belongs after
 * b. Insertion sort, so elements that compare equal keep their order.
 */
public abstract class SimpleSort<T> {

	private final T[] items;

	public SimpleSort(T[] items) {
		this.items = items;
	}

	public abstract boolean compare(T arg0, T arg1);

	public void sort() {
		if (items == null) {
			return;
		}
		for (int i = 1; i < items.length; i++) {
			T cur = items[i];
			int j = i - 1;
			while (j >= 0 && compare(items[j], cur)) {
				items[j + 1] = items[j];
				j--;
			}
			items[j + 1] = cur;
		}
	}
}
