package app.util.function;

/**
 * Функция трёх аргументов, возвращающая значение.
 */
public interface TernaryFunction extends kotlin.Function {
	/**
	 * Takes three untyped arguments, and callers cast the returned Object as needed.
	 */
	Object apply(Object arg1, Object arg2, Object arg3);
}
