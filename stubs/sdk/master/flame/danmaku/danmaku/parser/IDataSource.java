// Stands in for DanmakuFlameMaster's master.flame.danmaku.danmaku.parser.IDataSource (a renderer).
// A plain stand-in written from the app's calls, not the library's code.
package master.flame.danmaku.danmaku.parser;

public interface IDataSource<T> {

    T data();
}
