package app.util.function;

/**
 * Функция без аргументов, возвращающая значение.
 */
public interface ValueProvider extends kotlin.jvm.functions.Function0 {
	/**
	 * Callers cast the returned Object to the type they expect.
	 */
	Object get();

	@Override
	default Object invoke() {
		return get();
	}
}
