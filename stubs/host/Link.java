// Stand-in for the host HR platform (not its real API): a stored link to another object, loaded on first read.
package host;

public interface Link {
	Object load();
}
