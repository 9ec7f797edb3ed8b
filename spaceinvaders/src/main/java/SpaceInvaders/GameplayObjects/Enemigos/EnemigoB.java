package SpaceInvaders.GameplayObjects.Enemigos;

import SpaceInvaders.Estados.EstadoJugar;
import SpaceInvaders.GameplayObjects.Animacion;
import SpaceInvaders.GameplayObjects.Explosion;
import SpaceInvaders.GameplayObjects.Jugador.Jugador;
import SpaceInvaders.Utilidades.GestorXML;

import java.awt.Dimension;

//Clase EnemigoB
public class EnemigoB extends Enemigo
{
  private Animacion animacion;



  //Constructor de la clase EnemigoB
  //posX  Posición X en el mapa
  //posY  Posición Y en el mapa
  //partida  Referencia al estado de la partida
  public EnemigoB(double posX, double posY, EstadoJugar partida)
  {
    super(posX, posY, partida);

    // This is read after super returns, so it is not available during the constructor hooks.
    String s = GestorXML.getGestorXML().obtenerValorConfiguracion("enemigoB", "porcentajeRecompensa");
    porcentajeRecompensa = Double.parseDouble(s);

    //Establece la dirección del enemigo
    setDireccion(0, 1);

    // The downward direction only lasts until the first update, which aims at the player.
    cargarAnimacion();
  }



  //Carga la animación del enemigo
  private void cargarAnimacion()
  {
    animacion = new Animacion(300, 2, "/Imagenes/Enemigo2.png");
    imagen = animacion.getImagen();
  }



  @Override
  protected void setPuntos()
  {
    String s = GestorXML.getGestorXML().obtenerValorConfiguracion("enemigoB", "puntos");
    puntos = Integer.parseInt(s);
  }



  @Override
  protected void setPosicionInicial()
  {//Añade posición inicial random en X y posición inicial escondida en Y
    Dimension screenSize = partida.getDimensionPantalla();
    // Placing the enemy one full height above the top edge makes it enter the screen from hidden.
    posY = 0 - alto;
    posX = getValorRandom(0 + ancho, screenSize.getWidth() - ancho);
  }



  @Override
  protected void setSize()
  {//Añade tamaño random al enemigo
    String s = GestorXML.getGestorXML().obtenerValorConfiguracion("enemigoB", "maxSize");
    int max = Integer.parseInt(s);
    s = GestorXML.getGestorXML().obtenerValorConfiguracion("enemigoB", "minSize");
    int min = Integer.parseInt(s);
    // The cast truncates, so the size ranges from min to max - 1. The enemy is always square.
    int randomSize = (int) getValorRandom(min, max);
    ancho = randomSize;
    alto = randomSize;
  }



  @Override
  protected void setRandomSpeed()
  {//Velocidad random entre la mínima y la máxima configuradas
    String s = GestorXML.getGestorXML().obtenerValorConfiguracion("enemigoB", "maxVelocidad");
    double maxV = Double.parseDouble(s);
    s = GestorXML.getGestorXML().obtenerValorConfiguracion("enemigoB", "minVelocidad");
    double minV = Double.parseDouble(s);
    velocidadActual = getValorRandom(minV, maxV);
  }



  /**
   * Removal only happens past the bottom edge by alto. A homing enemy is never removed at the
   * sides.
   */
  @Override
  public void fueraPantalla(Dimension d)
  {
    //En caso de estar fuera de los límites del mapa destruye la entidad
    if(posY - alto > d.getHeight())
      fin = true;
  }



  //Orienta al enemigo hacia la posición actual del jugador
  private void actualizarDireccion()
  {
    Jugador j = partida.getJugador();

    // This is the raw difference from this enemy's position to the player's reported position.
    double vX = j.getPosicionX() - posX;
    double vY = j.getPosicionY() - posY;

    setDireccion(vX, vY);
  }



  @Override
  public void update()
  {
    if(fin == false)
    {
      //Actualiza la animación
      animacion.update();
      imagen = animacion.getImagen();

      // The direction is recomputed before every move, so the enemy keeps following the player.
      actualizarDireccion();
      //Actualiza la posición del enemigo
      move();

      comprobarColisionJugador();
      fueraPantalla(partida.getDimensionPantalla());
    }
  }



  @Override
  protected void crearExplosion()
  {
    Explosion e = new Explosion(posX, posY, partida, alto);
    partida.addExplosion(e);
  }
}
