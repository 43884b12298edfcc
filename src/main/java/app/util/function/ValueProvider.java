package app.util.function;

/**
 * Функция без аргументов, возвращающая значение.
 */
public interface ValueProvider extends kotlin.Function {
	/**
	 * Callers cast the returned Object to the type they expect.
	 */
	Object get();
}
