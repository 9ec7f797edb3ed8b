/*
 * Callback that receives the interactive UI element the user activated.
 */
package SpaceInvaders.InferfazUsuario;

public interface IUIListener {
    void interaccion(UIObjectInteractive uiObjectInteractive);
}
