// Stand-in for ENOVIA's matrix.util.MatrixException: what the kernel throws.
package matrix.util;

public class MatrixException extends Exception
{
	public MatrixException(String message)
	{
		super(message);
	}
}
