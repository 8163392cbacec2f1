// Stand-in: org.acra.log.ACRALog under the alias logging.LogProvider. Its one implementation is the in-tree
// logging.AndroidLogger (ACRA's Android log delegate), which callers reach by a cast, so it declares no members.
package logging;

public interface LogProvider {
}
