package app.util.function;

/**
 * Функция двух аргументов, возвращающая значение.
 */
public interface BinaryFunction extends kotlin.Function {
	/**
	 * Both arguments and the result are untyped, so implementations cast them themselves.
	 */
	Object apply(Object arg1, Object arg2);
}
