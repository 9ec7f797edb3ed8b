package SpaceInvaders.GameplayObjects.Enemigos;

import SpaceInvaders.Estados.EstadoJugar;
import SpaceInvaders.GameplayObjects.Animacion;
import SpaceInvaders.GameplayObjects.Bala;
import SpaceInvaders.GameplayObjects.Explosion;
import SpaceInvaders.Utilidades.GestorXML;

import java.awt.Dimension;

//Clase EnemigoA
public class EnemigoA extends Enemigo
{
  //Variables de disparo
  //Tiempo entre cada disparo
  private double tiempoEntreDisparos;
  //Último disparo realizado en milisegundos
  private double ultimoDisparo;
  //Velocidad de las balas enemigas del tipo A
  private double velocidadBala;

  //Ancho de la bala
  private int anchoBala;
  //Altura de la bala
  private int altoBala;



  private Animacion animacion;



  //Constructor de la clase EnemigoA
  //posX  Posición X en el mapa
  //posY  Posición Y en el mapa
  //partida  Referencia al estado de la partida
  public EnemigoA(double posX, double posY, EstadoJugar partida)
  {
    super(posX, posY, partida);

    // This is read after super returns, so it is not available during the constructor hooks.
    String s = GestorXML.getGestorXML().obtenerValorConfiguracion("enemigoA", "porcentajeRecompensa");
    porcentajeRecompensa = Double.parseDouble(s);

    //Establece la dirección del enemigo
    setDireccion(0, 1);

    iniciarVariablesDisparo();
    cargarAnimacion();
  }



  @Override
  protected void setPuntos()
  {
    String s = GestorXML.getGestorXML().obtenerValorConfiguracion("enemigoA", "puntos");
    puntos = Integer.parseInt(s);
  }



  //Carga la animación del enemigo
  private void cargarAnimacion()
  {
    animacion = new Animacion(300, 2, "/Imagenes/Enemigo1.png");
    // An image is taken now so the enemy has one before its first update.
    imagen = animacion.getImagen();
  }



  //Carga las variables del disparo
  private void iniciarVariablesDisparo()
  {
    // Starting at 0 makes the cooldown already elapsed, so the first shot happens on the first
    // update.
    ultimoDisparo = 0;

    String s = GestorXML.getGestorXML().obtenerValorConfiguracion("enemigoA", "maxTiempoRecarga");
    double max = Double.parseDouble(s);
    s = GestorXML.getGestorXML().obtenerValorConfiguracion("enemigoA", "minTiempoRecarga");
    double min = Double.parseDouble(s);

    //Establece un tiempo entre disparos random entre el mínimo y el máximo configurados (en milisegundos)
    tiempoEntreDisparos = getValorRandom(min, max);
    //Velocidad de las balas
    s = GestorXML.getGestorXML().obtenerValorConfiguracion("enemigoA", "velocidadBala");
    velocidadBala = Double.parseDouble(s);
    //Tamaño de las balas
    s = GestorXML.getGestorXML().obtenerValorConfiguracion("enemigoA", "anchoBala");
    anchoBala = Integer.parseInt(s);
    s = GestorXML.getGestorXML().obtenerValorConfiguracion("enemigoA", "altoBala");
    altoBala = Integer.parseInt(s);
  }



  @Override
  protected void setSize()
  {//Añade tamaño random al enemigo
    String s = GestorXML.getGestorXML().obtenerValorConfiguracion("enemigoA", "maxSize");
    int max = Integer.parseInt(s);
    s = GestorXML.getGestorXML().obtenerValorConfiguracion("enemigoA", "minSize");
    int min = Integer.parseInt(s);
    // The cast truncates, so with min 30 and max 50 the size is 30 to 49. The enemy is always
    // square.
    int randomSize = (int) getValorRandom(min, max);
    ancho = randomSize;
    alto = randomSize;
  }



  @Override
  protected void setRandomSpeed()
  {//Velocidad random entre la mínima y la máxima configuradas
    String s = GestorXML.getGestorXML().obtenerValorConfiguracion("enemigoA", "maxVelocidad");
    double maxV = Double.parseDouble(s);
    s = GestorXML.getGestorXML().obtenerValorConfiguracion("enemigoA", "minVelocidad");
    double minV = Double.parseDouble(s);
    velocidadActual = getValorRandom(minV, maxV);
  }



  @Override
  protected void setPosicionInicial()
  {//Añade posición inicial random en X y posición inicial escondida en Y
    Dimension screenSize = partida.getDimensionPantalla();
    // Placing the enemy one full height above the top edge makes it enter the screen from hidden.
    posY = 0 - alto;
    // This keeps a margin of one width from both side edges.
    posX = getValorRandom(0 + ancho, screenSize.getWidth() - ancho);
  }



  //Añade una nueva bala en una dirección determinada
  private void disparar()
  {//Añade una nueva bala con una dirección determinada
    if(System.currentTimeMillis() - ultimoDisparo > tiempoEntreDisparos)
    {
      // The bullet starts at the horizontal centre of the bottom edge.
      double x = (posX + ancho/2);
      double y = (posY + alto);
      Bala b = new Bala(x, y, Bala.BALA_ENEMIGO, anchoBala, altoBala, "/Imagenes/Bullet2.png", partida, velocidadBala, 0, 1);
      partida.addBala(b);

      ultimoDisparo = System.currentTimeMillis();
    }
  }



  /**
   * Removal only happens once posY exceeds the screen height by alto. There is no side check.
   */
  @Override
  public void fueraPantalla(Dimension d)
  {
    //En caso de estar fuera de los límites del mapa destruye la entidad
    if(posY - alto > d.getHeight())
      fin = true;
  }



  @Override
  public void update()
  {
    // fin is checked only on entry, so an enemy that collides in this call still runs disparar
    // once.
    if(fin == false)
    {
      //Actualiza la animación
      animacion.update();
      imagen = animacion.getImagen();

      //Actualiza la posición del enemigo
      move();

      // Collision is checked after move, so it uses the new position.
      comprobarColisionJugador();
      fueraPantalla(partida.getDimensionPantalla());

      disparar();
    }
  }



  @Override
  protected void crearExplosion()
  {
    Explosion e = new Explosion(posX, posY, partida, alto);
    partida.addExplosion(e);
  }
}
