package app.util.function;

/**
 * Функция двух аргументов, возвращающая значение.
 */
public interface BinaryFunction extends kotlin.jvm.functions.Function2<Object, Object, Object> {
	/**
	 * Both arguments and the result are untyped, so implementations cast them themselves.
	 */
	Object apply(Object arg1, Object arg2);

	@Override
	default Object invoke(Object arg1, Object arg2) {
		return apply(arg1, arg2);
	}
}
