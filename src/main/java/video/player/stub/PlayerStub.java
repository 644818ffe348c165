/*
 * isAvailable always throws a NullPointerException and never returns.
 */
package video.player.stub;

public class PlayerStub {

    public boolean isAvailable(){
        throw null;
    }
}
